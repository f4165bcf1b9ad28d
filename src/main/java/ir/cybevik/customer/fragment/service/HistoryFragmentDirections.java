/*
 * Supplies the navigation actions for the history list. There is one local action that opens
 * history details with a HistoryModel, plus static methods that forward to the global actions in
 * NavGraphDirections. The local action keeps the model in a private map, and getArguments packs it
 * into a Bundle under "historyModel", the same key that HistoryDetailsFragmentArgs.fromBundle
 * reads. getActionId gives the R.id action that the navigator runs with that Bundle.
 */
package ir.cybevik.customer.fragment.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalLookingForDriver;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalMainFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalServiceDetailsFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalToAddressSelectionFragment;
import ir.cybevik.customer.R;
import ir.cybevik.customer.model.HistoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class HistoryFragmentDirections {
  private HistoryFragmentDirections() {
  }

  @SuppressLint("DefaultLocale")
  @NonNull
  public static ActionHistoryFragmentToHistoryDetailsFragment actionHistoryFragmentToHistoryDetailsFragment(
      @NonNull HistoryModel historyModel) {
    // The action's constructor rejects a null model with IllegalArgumentException, so a returned
    // action always carries one.
    return new ActionHistoryFragmentToHistoryDetailsFragment(historyModel);
  }

  @NonNull
  public static ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
    return NavGraphDirections.actionGlobalMainFragment(focusFlag);
  }

  @NonNull
  public static NavDirections actionGlobalActiveServiceFragment() {
    return NavGraphDirections.actionGlobalActiveServiceFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHistoryFragment() {
    return NavGraphDirections.actionGlobalHistoryFragment();
  }

  @NonNull
  public static ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
    return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
  }

  @NonNull
  public static NavDirections actionGlobalAboutUsFragment() {
    return NavGraphDirections.actionGlobalAboutUsFragment();
  }

  @NonNull
  public static ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(int serviceId,
      int driverId) {
    return NavGraphDirections.actionGlobalServiceDetailsFragment(serviceId, driverId);
  }

  @NonNull
  public static NavDirections actionGlobalCargoOptionFragment() {
    return NavGraphDirections.actionGlobalCargoOptionFragment();
  }

  @NonNull
  public static ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int focusFlag, int serviceId) {
    return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
  }

  /**
   * An action object that can be changed after creation: setHistoryModel swaps the model before
   * the action is handed to navigation.
   */
  public static class ActionHistoryFragmentToHistoryDetailsFragment implements NavDirections {
    @NonNull
    private final HashMap             arguments = new HashMap();
    @SuppressWarnings("unchecked")
    @SuppressLint("DefaultLocale")
    private ActionHistoryFragmentToHistoryDetailsFragment(@NonNull HistoryModel historyModel) {
      // This runtime check guards against Java callers passing null despite @NonNull.
      if (historyModel == null) {
        throw new IllegalArgumentException("Argument \"historyModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("historyModel", historyModel);
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("DefaultLocale")
    @NonNull
    public ActionHistoryFragmentToHistoryDetailsFragment setHistoryModel(
        @NonNull HistoryModel historyModel) {
      if (historyModel == null) {
        throw new IllegalArgumentException(
          "Argument \"historyModel\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored model and returns this action, so calls can be chained.
      this.arguments.put("historyModel", historyModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes the caller makes to it do not reach this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("historyModel")) {
        HistoryModel historyModel;
        historyModel = (HistoryModel) arguments.get("historyModel");
        // Parcelable is tried before Serializable. If HistoryModel is neither,
        // UnsupportedOperationException is thrown when the arguments are requested, not when the
        // action is created.
        if (Parcelable.class.isAssignableFrom(HistoryModel.class) || historyModel == null) {
          __result.putParcelable("historyModel", Parcelable.class.cast(historyModel));
        } else if (Serializable.class.isAssignableFrom(HistoryModel.class)) {
          __result.putSerializable("historyModel", Serializable.class.cast(historyModel));
        } else {
          throw new UnsupportedOperationException(HistoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is fixed, so two instances differ only in their model.
      return R.id.action_historyFragment_to_historyDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HistoryModel getHistoryModel() {
      return (HistoryModel) arguments.get("historyModel");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("DefaultLocale")
    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      @SuppressLint("DefaultLocale") ActionHistoryFragmentToHistoryDetailsFragment that = (ActionHistoryFragmentToHistoryDetailsFragment) object;
      // Key presence is compared first, then the model, then the action id. Any mismatch returns
      // false.
      if (arguments.containsKey("historyModel") != that.arguments.containsKey("historyModel")) {
        return false;
      }
      if (getHistoryModel() != null ? !getHistoryModel().equals(that.getHistoryModel()) : that.getHistoryModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getHistoryModel() != null ? getHistoryModel().hashCode() : 0);
      // For example, a model whose hashCode is 5 gives 31*1+5 = 36, and the result is then 36*31 +
      // the action id, which is 1116 plus the id. Including the id keeps the hash in line with
      // equals.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @NonNull
    @Override
    public String toString() {
      // The action id appears in parentheses, followed by the model in braces.
      return "ActionHistoryFragmentToHistoryDetailsFragment(actionId=" + getActionId() + "){" +
          "historyModel=" + getHistoryModel() +
          "}";
    }
  }
}

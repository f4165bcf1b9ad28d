/*
 * Builds the navigation requests that the favorite-addresses screen hands to a NavController. Its
 * own route goes to the add-favorite screen and carries an optional FavoriteAddressTable. Every
 * other route is forwarded to NavGraphDirections, so those shared routes behave the same from each
 * screen that offers them. The nested action stores its argument in a map and turns it into a
 * Bundle only when getArguments is called. It compares and hashes by argument and action id, so
 * two requests for the same target and record are equal.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;
import ir.cybevik.customer.dataBase.FavoriteAddressTable;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteAddressesFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private FavoriteAddressesFragmentDirections() {
  }

  @NonNull
  public static ActionFavoriteAddressesFragmentToAddFavoriteFragment actionFavoriteAddressesFragmentToAddFavoriteFragment(
      @Nullable FavoriteAddressTable favoriteAddressModel) {
    // Null is accepted and is still stored under the argument key, so the resulting Bundle carries
    // that key with a null value.
    return new ActionFavoriteAddressesFragmentToAddFavoriteFragment(favoriteAddressModel);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      int focusFlag) {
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
  public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(
      int serviceId) {
    return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
  }

  @NonNull
  public static NavDirections actionGlobalAboutUsFragment() {
    return NavGraphDirections.actionGlobalAboutUsFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(
      int serviceId, int driverId) {
    return NavGraphDirections.actionGlobalServiceDetailsFragment(serviceId, driverId);
  }

  @NonNull
  public static NavDirections actionGlobalCargoOptionFragment() {
    return NavGraphDirections.actionGlobalCargoOptionFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int focusFlag, int serviceId) {
    return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
  }

  public static class ActionFavoriteAddressesFragmentToAddFavoriteFragment implements NavDirections {
    /**
     * Raw map from argument name to value. It holds the favoriteAddressModel key from construction
     * on, because both the constructor and the setter put it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFavoriteAddressesFragmentToAddFavoriteFragment(
        @Nullable FavoriteAddressTable favoriteAddressModel) {
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFavoriteAddressesFragmentToAddFavoriteFragment setFavoriteAddressModel(
        @Nullable FavoriteAddressTable favoriteAddressModel) {
      // Overwrites the earlier value and returns this, so calls can be chained before the request
      // is passed to navigate.
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("favoriteAddressModel")) {
        FavoriteAddressTable favoriteAddressModel = (FavoriteAddressTable) arguments.get("favoriteAddressModel");
        // Taken when the type is Parcelable or the value is null. A null model therefore goes in
        // through putParcelable, because casting null succeeds whatever the type.
        if (Parcelable.class.isAssignableFrom(FavoriteAddressTable.class) || favoriteAddressModel == null) {
          __result.putParcelable("favoriteAddressModel", Parcelable.class.cast(favoriteAddressModel));
        } else if (Serializable.class.isAssignableFrom(FavoriteAddressTable.class)) {
          // Reached only for a non-null value whose type is Serializable but not Parcelable.
          __result.putSerializable("favoriteAddressModel", Serializable.class.cast(favoriteAddressModel));
        } else {
          // Fails when the arguments are read at navigation time, not when the request is
          // constructed.
          throw new UnsupportedOperationException(FavoriteAddressTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoriteAddressesFragment_to_addFavoriteFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FavoriteAddressTable getFavoriteAddressModel() {
      return (FavoriteAddressTable) arguments.get("favoriteAddressModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoriteAddressesFragmentToAddFavoriteFragment that = (ActionFavoriteAddressesFragmentToAddFavoriteFragment) object;
      if (arguments.containsKey("favoriteAddressModel") != that.arguments.containsKey("favoriteAddressModel")) {
        return false;
      }
      // Models are compared with FavoriteAddressTable.equals, so request equality follows that
      // type's own definition; two null models count as equal.
      if (getFavoriteAddressModel() != null ? !getFavoriteAddressModel().equals(that.getFavoriteAddressModel()) : that.getFavoriteAddressModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null model contributes 0 here, so the final result is 31 * 31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getFavoriteAddressModel() != null ? getFavoriteAddressModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoriteAddressesFragmentToAddFavoriteFragment(actionId=" + getActionId() + "){"
          + "favoriteAddressModel=" + getFavoriteAddressModel()
          + "}";
    }
  }
}

/*
 * Builds the navigation requests that lead away from the address selection screen. Two actions are
 * specific to this screen, and each keeps its own argument map; the rest are thin pass-throughs to
 * the graph-wide actions in NavGraphDirections. A caller gets an action object from a static
 * factory, may change its values through chained setters, and passes it to a NavController. The
 * NavController reads getActionId for the route and getArguments for the Bundle the destination
 * receives. Each action stores its values in a private HashMap under the same keys the Bundle
 * later uses, so a value reaches the Bundle only if its key was put in the map.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.google.android.gms.maps.model.LatLng;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;
import ir.cybevik.customer.dataBase.FavoriteAddressTable;

import java.io.Serializable;
import java.util.HashMap;

public class AddressSelectionFragmentDirections {
  /**
   * Private, so the class only serves as a holder of static factories and is never instantiated.
   */
  private AddressSelectionFragmentDirections() {
  }

  /**
   * The favourite address may be null. The key is still recorded, so the destination gets an
   * explicit null entry under favoriteAddressModel rather than a missing key.
   */
  @NonNull
  public static ActionAddressSelectionFragmentToAddFavoriteFragment actionAddressSelectionFragmentToAddFavoriteFragment(
      @Nullable FavoriteAddressTable favoriteAddressModel) {
    return new ActionAddressSelectionFragmentToAddFavoriteFragment(favoriteAddressModel);
  }

  /**
   * latLng is checked in the action's constructor, so a null throws IllegalArgumentException here,
   * before any navigation starts. The two ints are passed through with no range check.
   */
  @NonNull
  public static ActionAddressSelectionFragmentToChoosePointFragment actionAddressSelectionFragmentToChoosePointFragment(
      int focusFlag, int serviceId, @NonNull LatLng latLng) {
    return new ActionAddressSelectionFragmentToChoosePointFragment(focusFlag, serviceId, latLng);
  }

  /**
   * This and the following global factories only forward to NavGraphDirections. The same route ids
   * and argument rules therefore apply no matter which screen calls them.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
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
  public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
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

  public static class ActionAddressSelectionFragmentToAddFavoriteFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value. The constructor always puts the key, so the
     * getter and getArguments find an entry on every instance, even when its value is null.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddressSelectionFragmentToAddFavoriteFragment(
        @Nullable FavoriteAddressTable favoriteAddressModel) {
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
    }

    /**
     * Overwrites the stored value and returns this, so calls can be chained before the object is
     * handed to navigation.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressSelectionFragmentToAddFavoriteFragment setFavoriteAddressModel(
        @Nullable FavoriteAddressTable favoriteAddressModel) {
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("favoriteAddressModel")) {
        FavoriteAddressTable favoriteAddressModel = (FavoriteAddressTable) arguments.get("favoriteAddressModel");
        // The writer is chosen from the declared class, not from the runtime object. Parcelable
        // comes first. A null value also goes to putParcelable, because casting null succeeds.
        // Serializable is the fallback. Any other type fails only at this point, when the Bundle
        // is built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(FavoriteAddressTable.class) || favoriteAddressModel == null) {
          __result.putParcelable("favoriteAddressModel", Parcelable.class.cast(favoriteAddressModel));
        } else if (Serializable.class.isAssignableFrom(FavoriteAddressTable.class)) {
          __result.putSerializable("favoriteAddressModel", Serializable.class.cast(favoriteAddressModel));
        } else {
          throw new UnsupportedOperationException(FavoriteAddressTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addressSelectionFragment_to_addFavoriteFragment;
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
      // Requires the exact class rather than using instanceof, so an instance of a subclass never
      // equals this action.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddressSelectionFragmentToAddFavoriteFragment that = (ActionAddressSelectionFragmentToAddFavoriteFragment) object;
      // Key presence is compared before the value, so a key that was never set and a key holding
      // null are treated as different.
      if (arguments.containsKey("favoriteAddressModel") != that.arguments.containsKey("favoriteAddressModel")) {
        return false;
      }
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
      // Uses the usual 31-based combination of the argument hash and the action id. With a null
      // address the first term is 0, so the result is 31 * (31 * 1 + 0) + actionId, which is 961 +
      // actionId.
      result = 31 * result + (getFavoriteAddressModel() != null ? getFavoriteAddressModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddressSelectionFragmentToAddFavoriteFragment(actionId=" + getActionId() + "){"
          + "favoriteAddressModel=" + getFavoriteAddressModel()
          + "}";
    }
  }

  public static class ActionAddressSelectionFragmentToChoosePointFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * focusFlag and serviceId are stored before the latLng check. A null latLng still throws from
     * the constructor, so no half-filled action reaches the caller.
     */
    @SuppressWarnings("unchecked")
    private ActionAddressSelectionFragmentToChoosePointFragment(int focusFlag, int serviceId,
        @NonNull LatLng latLng) {
      this.arguments.put("focusFlag", focusFlag);
      this.arguments.put("serviceId", serviceId);
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressSelectionFragmentToChoosePointFragment setFocusFlag(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressSelectionFragmentToChoosePointFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressSelectionFragmentToChoosePointFragment setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("focusFlag")) {
        // The map holds Integer boxes, so this cast unboxes. It cannot meet a null, because the
        // constructor always stores both int keys.
        int focusFlag = (int) arguments.get("focusFlag");
        __result.putInt("focusFlag", focusFlag);
      }
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __result.putInt("serviceId", serviceId);
      }
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");
        // Same Parcelable-first choice as in the other action. Since the constructor and setLatLng
        // reject null, only a real LatLng arrives here.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          __result.putParcelable("latLng", Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable("latLng", Serializable.class.cast(latLng));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addressSelectionFragment_to_choosePointFragment;
    }

    @SuppressWarnings("unchecked")
    public int getFocusFlag() {
      // Unboxes the stored Integer. Every instance gets focusFlag in its constructor, so the
      // lookup always finds a value.
      return (int) arguments.get("focusFlag");
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddressSelectionFragmentToChoosePointFragment that = (ActionAddressSelectionFragmentToChoosePointFragment) object;
      if (arguments.containsKey("focusFlag") != that.arguments.containsKey("focusFlag")) {
        return false;
      }
      // Both getters return primitives, so the values are compared with != directly.
      if (getFocusFlag() != that.getFocusFlag()) {
        return false;
      }
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != that.getServiceId()) {
        return false;
      }
      if (arguments.containsKey("latLng") != that.arguments.containsKey("latLng")) {
        return false;
      }
      if (getLatLng() != null ? !getLatLng().equals(that.getLatLng()) : that.getLatLng() != null) {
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
      // For focusFlag 1, serviceId 2 and a LatLng hash h, the running value is 32, then 994, then
      // 30814 + h. The action id is folded in last: 31 * (30814 + h) + actionId.
      result = 31 * result + getFocusFlag();
      result = 31 * result + getServiceId();
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddressSelectionFragmentToChoosePointFragment(actionId=" + getActionId() + "){"
          + "focusFlag=" + getFocusFlag()
          + ", serviceId=" + getServiceId()
          + ", latLng=" + getLatLng()
          + "}";
    }
  }
}

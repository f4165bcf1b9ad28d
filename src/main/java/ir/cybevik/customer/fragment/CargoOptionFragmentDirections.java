/*
 * Builds the navigation requests that lead away from the cargo option screen. One action is
 * specific to this screen and sends a service id to the driver search screen; the other methods
 * forward to the graph-wide actions in NavGraphDirections. The specific action stores serviceId in
 * a private map from construction onward. It lets the value be changed through a chained setter
 * and read through a getter, and it turns it into an int Bundle entry when the NavController asks
 * for its arguments.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class CargoOptionFragmentDirections {
  private CargoOptionFragmentDirections() {
  }

  /**
   * serviceId is not range-checked, so any int, including 0 or a negative value, is passed on
   * unchanged.
   */
  @NonNull
  public static ActionCargoOptionFragmentToLookingForDriverFragment actionCargoOptionFragmentToLookingForDriverFragment(
      int serviceId) {
    return new ActionCargoOptionFragmentToLookingForDriverFragment(serviceId);
  }

  /**
   * Only forwards to NavGraphDirections, so changes to these global routes need no edit in this
   * class.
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

  public static class ActionCargoOptionFragmentToLookingForDriverFragment implements NavDirections {
    /**
     * Holds the single serviceId entry. It is set in the constructor, so the getter's unboxing
     * always finds a value.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCargoOptionFragmentToLookingForDriverFragment(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCargoOptionFragmentToLookingForDriverFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The presence check matches the other actions. Because the constructor always stores
      // serviceId, the Bundle always gets an int under that key.
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __result.putInt("serviceId", serviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cargoOptionFragment_to_lookingForDriverFragment;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCargoOptionFragmentToLookingForDriverFragment that = (ActionCargoOptionFragmentToLookingForDriverFragment) object;
      // Key presence is compared before the values, following the same rule as the other action
      // and argument classes.
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != that.getServiceId()) {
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
      // For serviceId 5 the result is 31 * (31 * 1 + 5) + actionId, which is 1116 + actionId.
      // Equal actions therefore hash alike, as equals requires.
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCargoOptionFragmentToLookingForDriverFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }
}

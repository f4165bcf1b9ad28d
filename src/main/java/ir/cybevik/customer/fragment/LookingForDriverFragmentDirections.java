/*
 * Builds the navigation requests that leave the driver-search screen. Its own route goes to the
 * service-details screen and carries two required ints, serviceId and driverId. The remaining
 * routes are forwarded unchanged to NavGraphDirections. The nested action keeps both ids boxed in
 * one map and copies them into a Bundle on getArguments. It uses them with the action id for
 * equality, hashing and its text form.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class LookingForDriverFragmentDirections {
  private LookingForDriverFragmentDirections() {
  }

  @NonNull
  public static ActionLookingForDriverFragmentToServiceDetailsFragment actionLookingForDriverFragmentToServiceDetailsFragment(
      int serviceId, int driverId) {
    // Both ids are required, and their order matters: the first becomes serviceId, the second
    // driverId.
    return new ActionLookingForDriverFragmentToServiceDetailsFragment(serviceId, driverId);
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

  public static class ActionLookingForDriverFragmentToServiceDetailsFragment implements NavDirections {
    /**
     * Maps each argument name to a boxed Integer; both keys are present from construction onward.
     */
    private final HashMap arguments = new HashMap();

    private ActionLookingForDriverFragmentToServiceDetailsFragment(int serviceId, int driverId) {
      this.arguments.put("serviceId", serviceId);
      this.arguments.put("driverId", driverId);
    }

    @NonNull
    public ActionLookingForDriverFragmentToServiceDetailsFragment setServiceId(int serviceId) {
      // Each setter replaces one id and returns this, so a request can be adjusted before
      // navigating. For example, setDriverId(7) leaves serviceId untouched.
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @NonNull
    public ActionLookingForDriverFragmentToServiceDetailsFragment setDriverId(int driverId) {
      this.arguments.put("driverId", driverId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is written on its own; with both present the Bundle gets two int entries,
      // serviceId and driverId.
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __result.putInt("serviceId", serviceId);
      }
      if (arguments.containsKey("driverId")) {
        int driverId = (int) arguments.get("driverId");
        __result.putInt("driverId", driverId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Identifies the route to the NavController. Two requests with equal ids but different
      // action ids are never equal.
      return R.id.action_lookingForDriverFragment_to_serviceDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public int getDriverId() {
      return (int) arguments.get("driverId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLookingForDriverFragmentToServiceDetailsFragment that = (ActionLookingForDriverFragmentToServiceDetailsFragment) object;
      // Presence and value are checked for each key, serviceId first, then driverId, then the
      // action id; the first mismatch returns false.
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != that.getServiceId()) {
        return false;
      }
      if (arguments.containsKey("driverId") != that.arguments.containsKey("driverId")) {
        return false;
      }
      if (getDriverId() != that.getDriverId()) {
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
      // Worked example: serviceId 2 and driverId 3 give 31 + 2 = 33, then 33 * 31 + 3 = 1026, then
      // 1026 * 31 + actionId = 31806 + actionId.
      result = 31 * result + getServiceId();
      result = 31 * result + getDriverId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and both ids, so serviceId 2 and driverId 3 appear as serviceId=2,
      // driverId=3.
      return "ActionLookingForDriverFragmentToServiceDetailsFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + ", driverId=" + getDriverId()
          + "}";
    }
  }
}

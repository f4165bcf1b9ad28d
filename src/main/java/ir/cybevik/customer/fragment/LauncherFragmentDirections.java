/*
 * Builds the navigation requests that leave the launcher screen. One goes to the driver-search
 * screen and carries a serviceId, and one goes to the login screen with no arguments. The
 * graph-wide routes are forwarded to NavGraphDirections. The driver-search action keeps its
 * serviceId boxed in a map and writes it into a Bundle when getArguments is called. Equality and
 * hashing use that id together with the action id.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class LauncherFragmentDirections {
  private LauncherFragmentDirections() {
  }

  @NonNull
  public static ActionLauncherFragmentToLookingForDriverFragment actionLauncherFragmentToLookingForDriverFragment(
      int serviceId) {
    // The id is required at construction, so every instance holds the serviceId key from the
    // start.
    return new ActionLauncherFragmentToLookingForDriverFragment(serviceId);
  }

  @NonNull
  public static NavDirections actionLauncherFragmentToLoginFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument Bundle, since this
    // route passes nothing.
    return new ActionOnlyNavDirections(R.id.action_launcherFragment_to_loginFragment);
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

  public static class ActionLauncherFragmentToLookingForDriverFragment implements NavDirections {
    /**
     * Raw map whose serviceId value is stored as a boxed Integer; the getters unbox it with an int
     * cast.
     */
    private final HashMap arguments = new HashMap();

    private ActionLauncherFragmentToLookingForDriverFragment(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public ActionLauncherFragmentToLookingForDriverFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // True for every instance built by the factory, since the constructor puts the key; the
      // check only guards the Bundle write.
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __result.putInt("serviceId", serviceId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_launcherFragment_to_lookingForDriverFragment;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      // Unboxes the stored Integer. This depends on the key being present, which the constructor
      // ensures.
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
      ActionLauncherFragmentToLookingForDriverFragment that = (ActionLauncherFragmentToLookingForDriverFragment) object;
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
      // Worked example: serviceId 5 gives 31 * 1 + 5 = 36, then 36 * 31 + actionId = 1116 +
      // actionId, so equal requests hash equally.
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLauncherFragmentToLookingForDriverFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }
}

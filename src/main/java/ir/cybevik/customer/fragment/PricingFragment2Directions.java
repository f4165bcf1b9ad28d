/*
 * Supplies the navigation actions that leave the pricing screen: one with no arguments, one to the
 * driver-search screen that carries a serviceId, and pass-through factories for the graph's global
 * actions held in NavGraphDirections. The driver-search action is a small NavDirections class that
 * keeps its one argument in a private map. The constructor stores the id, setServiceId may replace
 * it, and getArguments copies it into a Bundle when a NavController navigates. Equality and
 * hashing compare the stored id together with the action id.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class PricingFragment2Directions {
  private PricingFragment2Directions() {
  }

  public static ActionPricingFragmentToLookingForDriverFragment actionPricingFragmentToLookingForDriverFragment(
      int serviceId) {
    return new ActionPricingFragmentToLookingForDriverFragment(serviceId);
  }

  public static NavDirections actionPricingFragmentSelf() {
    // Built with ActionOnlyNavDirections, so only the action id is passed, together with an empty
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_pricingFragment_self);
  }

  public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      int focusedTabIndex) {
    return NavGraphDirections.actionGlobalMainFragment(focusedTabIndex);
  }

  public static NavDirections actionGlobalActiveServiceFragment() {
    return NavGraphDirections.actionGlobalActiveServiceFragment();
  }

  public static NavDirections actionGlobalHistoryFragment() {
    return NavGraphDirections.actionGlobalHistoryFragment();
  }

  public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(
      int serviceId) {
    return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
  }

  public static NavDirections actionGlobalAboutUsFragment() {
    return NavGraphDirections.actionGlobalAboutUsFragment();
  }

  public static NavGraphDirections.ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(
      int type, int serviceId) {
    return NavGraphDirections.actionGlobalServiceDetailsFragment(type, serviceId);
  }

  public static NavDirections actionGlobalCargoOptionFragment() {
    return NavGraphDirections.actionGlobalCargoOptionFragment();
  }

  public static NavGraphDirections.ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int direction, int service_id) {
    return NavGraphDirections.actionGlobalToAddressSelectionFragment(direction, service_id);
  }

  public static class ActionPricingFragmentToLookingForDriverFragment implements NavDirections {
    /**
     * A raw map keyed by argument name, holding the int as a boxed Integer; the constructor always
     * puts serviceId, so the key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionPricingFragmentToLookingForDriverFragment(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public ActionPricingFragmentToLookingForDriverFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("serviceId")) {
        // Casts the stored Integer back to int before putInt; the containsKey guard always passes,
        // because the key is set at construction.
        int serviceId = (int) this.arguments.get("serviceId");
        __outArguments.putInt("serviceId", serviceId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_pricingFragment_to_lookingForDriverFragment;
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
      ActionPricingFragmentToLookingForDriverFragment that = (ActionPricingFragmentToLookingForDriverFragment) object;
      // Compares key presence first, then the unboxed id values, and last the action ids, which
      // are the same for every instance of this class.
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
      // Example: serviceId 5 gives 31*1+5 = 36, then 31*36 = 1116, plus the action id; int
      // arithmetic wraps silently on overflow.
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPricingFragmentToLookingForDriverFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }
}

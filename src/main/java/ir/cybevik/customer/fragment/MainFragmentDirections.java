/*
 * Collects the navigation actions that start at the main screen as static factory methods, each
 * returning a NavDirections object for a NavController to follow. Only the pricing action is built
 * here, and it carries no arguments; every other method passes its parameters unchanged to
 * NavGraphDirections and returns that result, so argument packing for those global actions happens
 * there.
 */
package ir.cybevik.customer.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

public class MainFragmentDirections {
    /**
     * The private constructor means no instance is ever created; the class is used only through
     * its static methods.
     */
    private MainFragmentDirections() {
    }

    public static NavDirections actionMainFragmentToPricingFragment() {
        // ActionOnlyNavDirections carries just the action id and supplies an empty argument
        // Bundle, so no values reach the pricing destination by this route.
        return new ActionOnlyNavDirections(R.id.action_mainFragment_to_pricingFragment);
    }

    public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(int focusedTabIndex) {
        return NavGraphDirections.actionGlobalMainFragment(focusedTabIndex);
    }

    public static NavDirections actionGlobalActiveServiceFragment() {
        return NavGraphDirections.actionGlobalActiveServiceFragment();
    }

    public static NavDirections actionGlobalHistoryFragment() {
        return NavGraphDirections.actionGlobalHistoryFragment();
    }

    public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
        return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
    }

    public static NavDirections actionGlobalAboutUsFragment() {
        return NavGraphDirections.actionGlobalAboutUsFragment();
    }

    public static NavGraphDirections.ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(int type, int serviceId) {
        return NavGraphDirections.actionGlobalServiceDetailsFragment(type, serviceId);
    }

    public static NavDirections actionGlobalCargoOptionFragment() {
        return NavGraphDirections.actionGlobalCargoOptionFragment();
    }

    public static NavGraphDirections.ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(int direction, int service_id) {
        return NavGraphDirections.actionGlobalToAddressSelectionFragment(direction, service_id);
    }
}

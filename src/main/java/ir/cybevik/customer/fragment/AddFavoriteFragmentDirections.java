/*
 * Exposes the navigation graph's global actions from the add-favorite screen by forwarding each
 * call with its arguments unchanged to the static method of the same name on NavGraphDirections,
 * giving this screen the same set of top-level routes as the others that share the graph.
 */
package ir.cybevik.customer.fragment;

import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;

public class AddFavoriteFragmentDirections {

    /**
     * Private so the class is only a holder of static factory methods and cannot be instantiated.
     */
    private AddFavoriteFragmentDirections() {
    }

    /**
     * Returns the typed action object so the caller can still adjust focusFlag on it before
     * navigating.
     */
    public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
        return NavGraphDirections.actionGlobalMainFragment(focusFlag);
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

    public static NavGraphDirections.ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(int serviceId, int driverId) {
        return NavGraphDirections.actionGlobalServiceDetailsFragment(serviceId, driverId);
    }

    public static NavDirections actionGlobalCargoOptionFragment() {
        return NavGraphDirections.actionGlobalCargoOptionFragment();
    }

    /**
     * focusFlag comes before serviceId here and in the delegate; since both are int, swapping them
     * at a call site would compile and pass wrong values.
     */
    public static NavGraphDirections.ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(int focusFlag, int serviceId) {
        return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
    }
}

/*
 * Exposes the navigation graph's global actions from the about-us screen, forwarding each call and
 * its arguments unchanged to the static method of the same name on NavGraphDirections, so this
 * screen can reach any top-level destination without its own actions.
 */
package ir.cybevik.customer.fragment;

import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;

public class AboutUsFragmentDirections {

    /**
     * The constructor is private because the class only groups static factory methods and is never
     * instantiated.
     */
    private AboutUsFragmentDirections() {
    }

    /**
     * Returns the typed action object so focusFlag travels with the navigation request instead of
     * plain NavDirections.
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
     * Arguments are passed in the same order, focusFlag then serviceId, as the delegate expects;
     * swapping them would silently change destination state since both are int.
     */
    public static NavGraphDirections.ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(int focusFlag, int serviceId) {
        return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
    }
}

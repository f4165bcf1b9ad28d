/*
 * Lists the navigation actions reachable from the registration screen, all of them global actions.
 * Each static method passes its arguments unchanged to the matching NavGraphDirections factory and
 * returns that object; no routes or argument classes are defined here.
 */
package ir.cybevik.customer.fragment.login;

import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;

public class RegisterFragmentDirections {
  /**
   * The private constructor means no instance is ever created; the class is used only through its
   * static methods.
   */
  private RegisterFragmentDirections() {
  }

  public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      int focusedTabIndex) {
    // No range check is made on focusedTabIndex here; the value goes straight to
    // NavGraphDirections.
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
}

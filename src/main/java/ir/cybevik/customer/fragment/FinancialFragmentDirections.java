/*
 * Gives the financial screen the graph-wide navigation routes as static factories. Each one only
 * forwards its arguments to the matching NavGraphDirections method and returns that result
 * unchanged, so the class keeps no state and adds no behavior of its own.
 */
package ir.cybevik.customer.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;

public class FinancialFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated; callers use only the static
   * methods.
   */
  private FinancialFragmentDirections() {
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
    // Arguments are passed on in the order serviceId then driverId, so swapping them at a call
    // site would send the wrong ids.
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
}

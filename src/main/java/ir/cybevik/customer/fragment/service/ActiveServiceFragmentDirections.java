/*
 * Supplies the global navigation actions that the active-service screen can take, as static
 * factory methods. Each method forwards its arguments unchanged to the NavGraphDirections method
 * of the same name and returns that result. The class keeps no state, so the methods may be called
 * in any order.
 */
package ir.cybevik.customer.fragment.service;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalLookingForDriver;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalMainFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalServiceDetailsFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalToAddressSelectionFragment;

public class ActiveServiceFragmentDirections {
  /**
   * The private constructor stops instantiation, because the class only groups static factories.
   */
  private ActiveServiceFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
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
  public static ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
    return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
  }

  @NonNull
  public static NavDirections actionGlobalAboutUsFragment() {
    return NavGraphDirections.actionGlobalAboutUsFragment();
  }

  @NonNull
  public static ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(int serviceId,
      int driverId) {
    return NavGraphDirections.actionGlobalServiceDetailsFragment(serviceId, driverId);
  }

  @NonNull
  public static NavDirections actionGlobalCargoOptionFragment() {
    return NavGraphDirections.actionGlobalCargoOptionFragment();
  }

  @NonNull
  public static ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int focusFlag, int serviceId) {
    return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
  }
}

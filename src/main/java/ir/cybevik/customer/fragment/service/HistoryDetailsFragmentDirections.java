/*
 * Supplies the global navigation actions that the history details screen can take. Each static
 * method forwards its arguments unchanged to the NavGraphDirections method of the same name and
 * returns that result. No state is kept, so the calls may come in any order.
 */
package ir.cybevik.customer.fragment.service;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalLookingForDriver;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalMainFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalServiceDetailsFragment;
import ir.cybevik.customer.NavGraphDirections.ActionGlobalToAddressSelectionFragment;

public class HistoryDetailsFragmentDirections {
  /**
   * The private constructor stops instantiation, because the class only groups static factories.
   */
  private HistoryDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
    // focusFlag is passed through as-is; NavGraphDirections defines its meaning.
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
    // serviceId is forwarded unchanged, with no check on its value here.
    return NavGraphDirections.actionGlobalLookingForDriver(serviceId);
  }

  @NonNull
  public static NavDirections actionGlobalAboutUsFragment() {
    return NavGraphDirections.actionGlobalAboutUsFragment();
  }

  @NonNull
  public static ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(int serviceId,
      int driverId) {
    // serviceId and driverId are forwarded in the same order they are received.
    return NavGraphDirections.actionGlobalServiceDetailsFragment(serviceId, driverId);
  }

  @NonNull
  public static NavDirections actionGlobalCargoOptionFragment() {
    return NavGraphDirections.actionGlobalCargoOptionFragment();
  }

  @NonNull
  public static ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int focusFlag, int serviceId) {
    // focusFlag comes first and serviceId second, matching the NavGraphDirections signature.
    return NavGraphDirections.actionGlobalToAddressSelectionFragment(focusFlag, serviceId);
  }
}

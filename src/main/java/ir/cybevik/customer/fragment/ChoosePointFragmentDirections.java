/*
 * Supplies the navigation requests available from the choose point screen: one route to the
 * pricing screen that takes no arguments, plus methods that forward to the graph-wide actions in
 * NavGraphDirections. Nothing here holds state, so each call just returns a new directions object
 * for the NavController to follow.
 */
package ir.cybevik.customer.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

public class ChoosePointFragmentDirections {
  private ChoosePointFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the route id and an empty argument Bundle, which fits
   * this route because it declares no arguments.
   */
  @NonNull
  public static NavDirections actionChoosePointFragmentToPricingFragment() {
    return new ActionOnlyNavDirections(R.id.action_choosePointFragment_to_pricingFragment);
  }

  /**
   * This and the following methods delegate to NavGraphDirections, so global routes behave the
   * same here as from any other screen.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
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
  public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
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
}

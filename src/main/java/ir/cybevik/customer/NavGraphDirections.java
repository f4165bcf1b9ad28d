/*
 * Builds the navigation actions the app can fire from any screen: each static factory returns a
 * NavDirections that pairs an action resource id with the int arguments the target screen reads.
 * Actions without arguments use ActionOnlyNavDirections. The four actions with arguments use
 * nested classes that keep their values in a private map keyed by argument name and copy them into
 * a Bundle when getArguments is called. A caller gets an instance here, may change values through
 * setters that return the same object, and then passes it to navigation, which reads getActionId
 * and getArguments.
 */
package ir.cybevik.customer;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

@SuppressWarnings("unused")
public class NavGraphDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private NavGraphDirections() {
  }

  public static ActionGlobalMainFragment actionGlobalMainFragment(int focusFlag) {
    return new ActionGlobalMainFragment(focusFlag);
  }

  /**
   * No dedicated class is needed here because this action carries no values; the returned
   * directions supply an empty argument set.
   */
  public static NavDirections actionGlobalActiveServiceFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_activeServiceFragment);
  }

  public static NavDirections actionGlobalHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_historyFragment);
  }

  public static ActionGlobalLookingForDriver actionGlobalLookingForDriver(int serviceId) {
    return new ActionGlobalLookingForDriver(serviceId);
  }

  public static NavDirections actionGlobalAboutUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_aboutUsFragment);
  }

  /**
   * Both parameters are ints, so swapping them at a call site compiles but sends each id under the
   * wrong key.
   */
  public static ActionGlobalServiceDetailsFragment actionGlobalServiceDetailsFragment(
      int serviceId, int driverId) {
    return new ActionGlobalServiceDetailsFragment(serviceId, driverId);
  }

  public static NavDirections actionGlobalCargoOptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_cargoOptionFragment);
  }

  public static ActionGlobalToAddressSelectionFragment actionGlobalToAddressSelectionFragment(
      int focusFlag, int serviceId) {
    return new ActionGlobalToAddressSelectionFragment(focusFlag, serviceId);
  }

  public static class ActionGlobalMainFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed Integer; only put is ever called on it and the
     * constructor fills every key, so each key is always present for the getters below.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalMainFragment(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
    }

    /**
     * Overwrites the stored value and returns this, so calls can be chained before the directions
     * are handed to navigation.
     */
    public ActionGlobalMainFragment setFocusFlag(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so edits to the returned Bundle do not reach this
      // object; the key string must match the one the destination reads.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("focusFlag")) {
        int focusFlag = (int) arguments.get("focusFlag");
        __outBundle.putInt("focusFlag", focusFlag);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_mainFragment;
    }

    @SuppressWarnings("unchecked")
    public int getFocusFlag() {
      // Unboxing would throw a NullPointerException if the key were absent, which the constructor
      // rules out.
      return (int) arguments.get("focusFlag");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalMainFragment that = (ActionGlobalMainFragment) object;
      // Because every instance is built with the key set, this presence check only matters as a
      // guard before the value comparison.
      if (arguments.containsKey("focusFlag") != that.arguments.containsKey("focusFlag")) {
        return false;
      }
      if (getFocusFlag() != that.getFocusFlag()) {
        return false;
      }
      // The action id is fixed per class, so once the class check has passed, equality depends
      // only on the argument values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier fold; with focusFlag 2 the result is 31 * (31 * 1 + 2) + actionId,
      // which is 1023 plus the action id.
      int result = 1;
      result = 31 * result + getFocusFlag();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, focusFlag 3 prints as ActionGlobalMainFragment(actionId=<resource
      // id>){focusFlag=3}.
      return "ActionGlobalMainFragment(actionId=" + getActionId() + "){"
          + "focusFlag=" + getFocusFlag()
          + "}";
    }
  }

  public static class ActionGlobalLookingForDriver implements NavDirections {
    /**
     * Same storage rule as the other argument classes: serviceId is put in the constructor and
     * never removed.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalLookingForDriver(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    public ActionGlobalLookingForDriver setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Copies serviceId under the same key string the constructor used, so the receiving screen
      // reads it as an int.
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __outBundle.putInt("serviceId", serviceId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_lookingForDriver;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalLookingForDriver that = (ActionGlobalLookingForDriver) object;
      // Presence and value are compared separately, matching how getArguments decides what to
      // copy.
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
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalLookingForDriver(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }

  public static class ActionGlobalServiceDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are filled here, so getArguments always emits two ints and the getters never unbox
     * a missing entry.
     */
    private ActionGlobalServiceDetailsFragment(int serviceId, int driverId) {
      this.arguments.put("serviceId", serviceId);
      this.arguments.put("driverId", driverId);
    }

    public ActionGlobalServiceDetailsFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    public ActionGlobalServiceDetailsFragment setDriverId(int driverId) {
      this.arguments.put("driverId", driverId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each argument is copied independently, so the Bundle holds exactly the keys present in the
      // map.
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __outBundle.putInt("serviceId", serviceId);
      }
      if (arguments.containsKey("driverId")) {
        int driverId = (int) arguments.get("driverId");
        __outBundle.putInt("driverId", driverId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_serviceDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public int getDriverId() {
      return (int) arguments.get("driverId");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalServiceDetailsFragment that = (ActionGlobalServiceDetailsFragment) object;
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != that.getServiceId()) {
        return false;
      }
      // driverId is checked only after serviceId matches, so a mismatch on either value makes the
      // instances unequal.
      if (arguments.containsKey("driverId") != that.arguments.containsKey("driverId")) {
        return false;
      }
      if (getDriverId() != that.getDriverId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds in the order serviceId, driverId, action id; with serviceId 5 and driverId 7 this
      // gives 31 * (31 * 36 + 7) + actionId, which is 34813 plus the action id.
      int result = 1;
      result = 31 * result + getServiceId();
      result = 31 * result + getDriverId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalServiceDetailsFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + ", driverId=" + getDriverId()
          + "}";
    }
  }

  public static class ActionGlobalToAddressSelectionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * focusFlag and serviceId are both required, and both keys stay set for the lifetime of the
     * object.
     */
    private ActionGlobalToAddressSelectionFragment(int focusFlag, int serviceId) {
      this.arguments.put("focusFlag", focusFlag);
      this.arguments.put("serviceId", serviceId);
    }

    public ActionGlobalToAddressSelectionFragment setFocusFlag(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    public ActionGlobalToAddressSelectionFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The two values go into the Bundle under their own names, so their order here does not
      // matter to the reader.
      if (arguments.containsKey("focusFlag")) {
        int focusFlag = (int) arguments.get("focusFlag");
        __outBundle.putInt("focusFlag", focusFlag);
      }
      if (arguments.containsKey("serviceId")) {
        int serviceId = (int) arguments.get("serviceId");
        __outBundle.putInt("serviceId", serviceId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_addressSelectionFragment;
    }

    @SuppressWarnings("unchecked")
    public int getFocusFlag() {
      return (int) arguments.get("focusFlag");
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalToAddressSelectionFragment that =
          (ActionGlobalToAddressSelectionFragment) object;
      // The checks run in field order and return false at the first difference.
      if (arguments.containsKey("focusFlag") != that.arguments.containsKey("focusFlag")) {
        return false;
      }
      if (getFocusFlag() != that.getFocusFlag()) {
        return false;
      }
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
      // Same fold as the other argument classes, with focusFlag first, then serviceId, then the
      // action id.
      result = 31 * result + getFocusFlag();
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output lists the action id, then both argument values in constructor order.
      return "ActionGlobalToAddressSelectionFragment(actionId=" + getActionId() + "){"
          + "focusFlag=" + getFocusFlag()
          + ", serviceId=" + getServiceId()
          + "}";
    }
  }
}

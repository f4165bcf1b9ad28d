/*
 * Builds the navigation actions that leave the login screen: one to registration carrying a phone
 * number and a code, one to the driver-search screen carrying a serviceId, and pass-through
 * factories for global actions owned by NavGraphDirections. Each local action is a NavDirections
 * class that keeps its arguments in a private map keyed by argument name. The private constructor
 * fills the map, fluent setters may replace entries, and getArguments copies the entries into a
 * Bundle when a NavController uses the action. Equality and hashing combine every stored argument
 * with the action id.
 */
package ir.cybevik.customer.fragment.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static ActionLoginFragmentToRegisterFragment actionLoginFragmentToRegisterFragment(
      @NonNull String phoneNumber, @NonNull String code) {
    // Both strings must be non-null; a null is rejected in the constructor with
    // IllegalArgumentException, so the failure happens here and not at navigation time.
    return new ActionLoginFragmentToRegisterFragment(phoneNumber, code);
  }

  public static ActionLoginFragmentToLookingForDriverFragment actionLoginFragmentToLookingForDriverFragment(
      int serviceId) {
    return new ActionLoginFragmentToLookingForDriverFragment(serviceId);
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

  public static class ActionLoginFragmentToRegisterFragment implements NavDirections {
    /**
     * Holds phoneNumber and code as String values; only the constructor and the two setters write
     * to it, and each write comes after a null check, so neither entry is ever null.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToRegisterFragment(@NonNull String phoneNumber,
        @NonNull String code) {
      // The phone number is checked and stored before the code is checked, so a null code still
      // aborts construction and no partly built object is returned.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
    }

    @NonNull
    public ActionLoginFragmentToRegisterFragment setPhoneNumber(@NonNull String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToRegisterFragment setCode(@NonNull String code) {
      // Replaces the code entry and returns this for chaining; a null code throws before the map
      // changes.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Makes a fresh Bundle on every call and copies both strings into it with putString, under
      // the keys phoneNumber and code.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) this.arguments.get("phoneNumber");
        __outArguments.putString("phoneNumber", phoneNumber);
      }
      if (arguments.containsKey("code")) {
        String code = (String) this.arguments.get("code");
        __outArguments.putString("code", code);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_registerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
      // Cast from the raw map; the @NonNull promise holds because every path that stores this key
      // rejects null first.
      return (String) arguments.get("phoneNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLoginFragmentToRegisterFragment that = (ActionLoginFragmentToRegisterFragment) object;
      // Checks key presence and then compares the String contents with equals rather than by
      // reference, so two actions built from separately created but equal strings match.
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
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
      // Mixes the String hash codes in the order phoneNumber, code, action id; because each step
      // multiplies by 31, swapping the two values generally changes the result.
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The returned text includes the stored phone number and code exactly as they are, along
      // with the action id.
      return "ActionLoginFragmentToRegisterFragment(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + ", code=" + getCode()
          + "}";
    }
  }

  public static class ActionLoginFragmentToLookingForDriverFragment implements NavDirections {
    /**
     * A map holding only serviceId as a boxed Integer; the constructor puts it and setServiceId
     * replaces it.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToLookingForDriverFragment(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public ActionLoginFragmentToLookingForDriverFragment setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("serviceId")) {
        // Unboxed back to int and written with putInt under the key serviceId; the guard always
        // passes because construction stores the key.
        int serviceId = (int) this.arguments.get("serviceId");
        __outArguments.putInt("serviceId", serviceId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_lookingForDriverFragment;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      // Unboxing cannot meet a null here, because the key is set at construction and never
      // removed.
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
      ActionLoginFragmentToLookingForDriverFragment that = (ActionLoginFragmentToLookingForDriverFragment) object;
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
      // Example: serviceId 12 gives 31*1+12 = 43, then 43*31 = 1333, plus the action id.
      result = 31 * result + getServiceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToLookingForDriverFragment(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }
}

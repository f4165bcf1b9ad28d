/*
 * Holds two required int navigation arguments, focusFlag and serviceId, boxed in a map, and
 * converts them to and from a Bundle or SavedStateHandle. Both from methods check focusFlag before
 * serviceId, so when both are missing the exception names focusFlag. The Builder keeps its own map
 * and build copies it into a new args instance, and each constructor puts both keys, so the
 * getters can unbox without a null check.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddressSelectionFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddressSelectionFragmentArgs() {
  }

  private AddressSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddressSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddressSelectionFragmentArgs __result = new AddressSelectionFragmentArgs();
    bundle.setClassLoader(AddressSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("focusFlag")) {
      int focusFlag;
      // Bundle.getInt returns 0 if the key maps to a value that is not an int, so a wrong type
      // yields 0 rather than an error.
      focusFlag = bundle.getInt("focusFlag");
      __result.arguments.put("focusFlag", focusFlag);
    } else {
      throw new IllegalArgumentException("Required argument \"focusFlag\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("serviceId")) {
      int serviceId;
      serviceId = bundle.getInt("serviceId");
      __result.arguments.put("serviceId", serviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddressSelectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddressSelectionFragmentArgs __result = new AddressSelectionFragmentArgs();
    if (savedStateHandle.contains("focusFlag")) {
      int focusFlag;
      // Unboxing the generic get throws NullPointerException if the saved state holds null under
      // this key.
      focusFlag = savedStateHandle.get("focusFlag");
      __result.arguments.put("focusFlag", focusFlag);
    } else {
      throw new IllegalArgumentException("Required argument \"focusFlag\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("serviceId")) {
      int serviceId;
      serviceId = savedStateHandle.get("serviceId");
      __result.arguments.put("serviceId", serviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFocusFlag() {
    // The cast unboxes the stored Integer; it is safe because every construction path puts this
    // key.
    return (int) arguments.get("focusFlag");
  }

  @SuppressWarnings("unchecked")
  public int getServiceId() {
    return (int) arguments.get("serviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("focusFlag")) {
      int focusFlag = (int) arguments.get("focusFlag");
      __result.putInt("focusFlag", focusFlag);
    }
    if (arguments.containsKey("serviceId")) {
      int serviceId = (int) arguments.get("serviceId");
      __result.putInt("serviceId", serviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("focusFlag")) {
      int focusFlag = (int) arguments.get("focusFlag");
      __result.set("focusFlag", focusFlag);
    }
    if (arguments.containsKey("serviceId")) {
      int serviceId = (int) arguments.get("serviceId");
      __result.set("serviceId", serviceId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddressSelectionFragmentArgs that = (AddressSelectionFragmentArgs) object;
    // Presence is checked before the value so the unboxing getter below only runs when both sides
    // may hold the key.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: focusFlag 2 and serviceId 5 give 31 * 1 + 2 = 33, then 33 * 31 + 5 = 1028.
    result = 31 * result + getFocusFlag();
    result = 31 * result + getServiceId();
    return result;
  }

  @Override
  public String toString() {
    return "AddressSelectionFragmentArgs{"
        + "focusFlag=" + getFocusFlag()
        + ", serviceId=" + getServiceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are required up front, so a built instance always has both keys.
     */
    public Builder(int focusFlag, int serviceId) {
      this.arguments.put("focusFlag", focusFlag);
      this.arguments.put("serviceId", serviceId);
    }

    public Builder(@NonNull AddressSelectionFragmentArgs original) {
      // Copies the original's entries so the builder can change values without altering the
      // original args.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AddressSelectionFragmentArgs build() {
      // The constructor copies this map, so args already built do not see later setter calls.
      AddressSelectionFragmentArgs result = new AddressSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFocusFlag(int focusFlag) {
      // Setters overwrite the existing entry and return the builder so calls can be chained.
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    @NonNull
    public Builder setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFocusFlag() {
      return (int) arguments.get("focusFlag");
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }
  }
}

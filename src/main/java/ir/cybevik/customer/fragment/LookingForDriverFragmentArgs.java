/*
 * Holds the arguments the driver-search screen receives: a single required int, serviceId.
 * Converts them between a Bundle, a SavedStateHandle and an object with no setters. fromBundle and
 * fromSavedStateHandle read the value and throw if it is absent, and toBundle and
 * toSavedStateHandle write it back. The nested Builder lets callers assemble a new instance or
 * copy one before passing it on.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LookingForDriverFragmentArgs implements NavArgs {
  /**
   * Private map with no setter on this class, so a different value needs a new instance built
   * through Builder.
   */
  private final HashMap arguments = new HashMap();

  private LookingForDriverFragmentArgs() {
  }

  private LookingForDriverFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries instead of sharing its map, so later Builder setters do not
    // change instances already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LookingForDriverFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LookingForDriverFragmentArgs __result = new LookingForDriverFragmentArgs();
    // The class loader is set on the Bundle before any value is read from it.
    bundle.setClassLoader(LookingForDriverFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceId")) {
      int serviceId;
      // getInt runs only after containsKey succeeds, so a missing key never silently turns into 0.
      serviceId = bundle.getInt("serviceId");
      __result.arguments.put("serviceId", serviceId);
    } else {
      // A missing key is an error, not a default, because the argument is required and has no
      // fallback value.
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LookingForDriverFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LookingForDriverFragmentArgs __result = new LookingForDriverFragmentArgs();
    if (savedStateHandle.contains("serviceId")) {
      int serviceId;
      // The handle returns an Object, which this assignment unboxes to int.
      serviceId = savedStateHandle.get("serviceId");
      __result.arguments.put("serviceId", serviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getServiceId() {
    // Unboxes the stored value; both factory methods and Builder put the key before an instance is
    // returned.
    return (int) arguments.get("serviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    if (arguments.containsKey("serviceId")) {
      int serviceId = (int) arguments.get("serviceId");
      __result.set("serviceId", serviceId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LookingForDriverFragmentArgs that = (LookingForDriverFragmentArgs) object;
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
    result = 31 * result + getServiceId();
    return result;
  }

  @Override
  public String toString() {
    return "LookingForDriverFragmentArgs{"
        + "serviceId=" + getServiceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int serviceId) {
      this.arguments.put("serviceId", serviceId);
    }

    public Builder(@NonNull LookingForDriverFragmentArgs original) {
      // Copies every entry of the original, so the builder starts from its current serviceId and
      // can override it with setServiceId.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LookingForDriverFragmentArgs build() {
      LookingForDriverFragmentArgs result = new LookingForDriverFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }
  }
}

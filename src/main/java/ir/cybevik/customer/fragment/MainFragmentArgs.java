/*
 * Holds the single required int argument the main screen receives, focusFlag, and converts it
 * between a Bundle, a SavedStateHandle and this object. Reading from either source throws when
 * focusFlag is missing, and writing back copies it only if present. The nested Builder creates a
 * fresh instance or copies an existing one so that a different value can be set.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MainFragmentArgs() {
  }

  private MainFragmentArgs(HashMap argumentsMap) {
    // Copies entries from the builder's map, so an instance stays unchanged if the builder is
    // modified after build.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    // The class loader is set on the Bundle before the key is looked up and read.
    bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("focusFlag")) {
      int focusFlag;
      // getInt is reached only after containsKey succeeds, so a missing key never silently becomes
      // 0.
      focusFlag = bundle.getInt("focusFlag");
      __result.arguments.put("focusFlag", focusFlag);
    } else {
      throw new IllegalArgumentException("Required argument \"focusFlag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    if (savedStateHandle.contains("focusFlag")) {
      int focusFlag;
      // The value in the handle is cast and unboxed to int by this assignment.
      focusFlag = savedStateHandle.get("focusFlag");
      __result.arguments.put("focusFlag", focusFlag);
    } else {
      throw new IllegalArgumentException("Required argument \"focusFlag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFocusFlag() {
    return (int) arguments.get("focusFlag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("focusFlag")) {
      int focusFlag = (int) arguments.get("focusFlag");
      __result.putInt("focusFlag", focusFlag);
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
    MainFragmentArgs that = (MainFragmentArgs) object;
    if (arguments.containsKey("focusFlag") != that.arguments.containsKey("focusFlag")) {
      return false;
    }
    // Values are compared as ints. For example, focusFlag 0 and 1 differ, so two otherwise
    // identical args objects are unequal.
    if (getFocusFlag() != that.getFocusFlag()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With focusFlag 1 the hash is 31 * 1 + 1 = 32.
    result = 31 * result + getFocusFlag();
    return result;
  }

  @Override
  public String toString() {
    return "MainFragmentArgs{"
        + "focusFlag=" + getFocusFlag()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
    }

    /**
     * Starts from a copy of the original's map, so setFocusFlag changes only the builder and the
     * new instance it builds.
     */
    public Builder(@NonNull MainFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MainFragmentArgs build() {
      MainFragmentArgs result = new MainFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFocusFlag(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFocusFlag() {
      return (int) arguments.get("focusFlag");
    }
  }
}

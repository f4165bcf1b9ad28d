/*
 * Holds the three values the choose point screen needs, focusFlag, serviceId and a LatLng, and
 * moves them between a private map and the two Android carriers, Bundle and SavedStateHandle.
 * fromBundle and fromSavedStateHandle read every key and throw IllegalArgumentException on the
 * first missing key or on a null latLng, so any instance they return holds all three entries.
 * toBundle and toSavedStateHandle write the values back under the same keys. The Builder fills its
 * own map under the same checks and gives the private constructor the entries to copy, so the
 * getters never meet a missing key.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

public class ChoosePointFragmentArgs implements NavArgs {
  /**
   * Argument names mapped to boxed values, filled only by the factories or by a Builder.
   */
  @NonNull
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill the map key by key before returning the
   * instance.
   */
  @SuppressWarnings("unchecked")
  private ChoosePointFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map. Later Builder setters therefore do not
   * change an instance that has already been built.
   */
  @SuppressWarnings("unchecked")
  private ChoosePointFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks run in the order focusFlag, serviceId, latLng. The first absent key stops the read with
   * IllegalArgumentException, and any extra keys in the Bundle are ignored.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ChoosePointFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChoosePointFragmentArgs __result = new ChoosePointFragmentArgs();
    // Sets the loader before any read, so that unparcelling the stored LatLng can resolve its
    // class through this app's class loader.
    bundle.setClassLoader(ChoosePointFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("focusFlag")) {
      int focusFlag;
      // getInt is reached only after containsKey succeeds, so its default of 0 for an absent key
      // never stands in for a real value.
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
    if (bundle.containsKey("latLng")) {
      LatLng latLng;
      if (Parcelable.class.isAssignableFrom(LatLng.class) || Serializable.class.isAssignableFrom(LatLng.class)) {
        // Bundle.get returns Object. A value stored under latLng that is not a LatLng therefore
        // fails on this cast with ClassCastException.
        latLng = (LatLng) bundle.get("latLng");
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latLng", latLng);
    } else {
      throw new IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Follows the same key order and the same missing-key and null-latLng rules as fromBundle,
   * reading from the handle instead.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ChoosePointFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChoosePointFragmentArgs __result = new ChoosePointFragmentArgs();
    if (savedStateHandle.contains("focusFlag")) {
      int focusFlag;
      // The value is unboxed when it is assigned to int. A key that is present but holds null
      // throws NullPointerException rather than IllegalArgumentException.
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
    if (savedStateHandle.contains("latLng")) {
      LatLng latLng;
      latLng = savedStateHandle.get("latLng");
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latLng", latLng);
    } else {
      throw new IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFocusFlag() {
    return (int) arguments.get("focusFlag");
  }

  @SuppressWarnings("unchecked")
  public int getServiceId() {
    return (int) arguments.get("serviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LatLng getLatLng() {
    return (LatLng) arguments.get("latLng");
  }

  /**
   * Writes the ints with putInt and the LatLng through the same Parcelable-first choice the action
   * classes use. fromBundle can then read the result back under the same keys.
   */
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
    if (arguments.containsKey("latLng")) {
      LatLng latLng = (LatLng) arguments.get("latLng");
      if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
        __result.putParcelable("latLng", Parcelable.class.cast(latLng));
      } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
        __result.putSerializable("latLng", Serializable.class.cast(latLng));
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirrors toBundle, but stores each value with set on a new handle. This gives
   * fromSavedStateHandle every key it requires.
   */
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
    if (arguments.containsKey("latLng")) {
      LatLng latLng = (LatLng) arguments.get("latLng");
      if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
        __result.set("latLng", Parcelable.class.cast(latLng));
      } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
        __result.set("latLng", Serializable.class.cast(latLng));
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    // There is no action id here, so two instances are equal exactly when all three keys are
    // present on both and their values match.
    ChoosePointFragmentArgs that = (ChoosePointFragmentArgs) object;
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
    if (arguments.containsKey("latLng") != that.arguments.containsKey("latLng")) {
      return false;
    }
    if (getLatLng() != null ? !getLatLng().equals(that.getLatLng()) : that.getLatLng() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For focusFlag 1, serviceId 2 and a LatLng hash h, the result is ((31 + 1) * 31 + 2) * 31 +
    // h, which is 30814 + h.
    result = 31 * result + getFocusFlag();
    result = 31 * result + getServiceId();
    result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChoosePointFragmentArgs{"
        + "focusFlag=" + getFocusFlag()
        + ", serviceId=" + getServiceId()
        + ", latLng=" + getLatLng()
        + "}";
  }

  /**
   * Starts from the three required values or from an existing instance, and lets single values be
   * replaced before build.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int focusFlag, int serviceId, @NonNull LatLng latLng) {
      this.arguments.put("focusFlag", focusFlag);
      this.arguments.put("serviceId", serviceId);
      // Rejects a null latLng at once, so no Builder ever holds a null location.
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChoosePointFragmentArgs original) {
      // Needs no checks, because any existing instance already holds all three keys and a non-null
      // latLng.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ChoosePointFragmentArgs build() {
      // Each call makes a new instance from the current map, so build can be called again after
      // further setters without changing earlier results.
      ChoosePointFragmentArgs result = new ChoosePointFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFocusFlag(int focusFlag) {
      this.arguments.put("focusFlag", focusFlag);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setServiceId(int serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    /**
     * Reads back the pending value, unboxing it the same way as the instance getters.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getFocusFlag() {
      return (int) arguments.get("focusFlag");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getServiceId() {
      return (int) arguments.get("serviceId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }
  }
}

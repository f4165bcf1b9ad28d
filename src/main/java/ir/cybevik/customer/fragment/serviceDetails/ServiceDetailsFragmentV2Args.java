/*
 * Holds the two required int arguments of the service details screen, serviceId and driverId, in a
 * map of boxed values. An instance is read from a Bundle or a SavedStateHandle, which throw if
 * either key is missing, or it is assembled through the Builder. toBundle and toSavedStateHandle
 * write the same keys back out. Equality, hashing and text form all go through the unboxing
 * getters.
 */
package ir.cybevik.customer.fragment.serviceDetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ServiceDetailsFragmentV2Args implements NavArgs {
    /**
     * Every path that fills this map puts both keys, so the getters' unboxing casts never meet a
     * missing value here.
     */
    private final HashMap arguments = new HashMap();

    private ServiceDetailsFragmentV2Args() {
    }

    /**
     * The map is copied, so later setter calls on the Builder that produced it do not change the
     * built instance.
     */
    private ServiceDetailsFragmentV2Args(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ServiceDetailsFragmentV2Args fromBundle(@NonNull Bundle bundle) {
        ServiceDetailsFragmentV2Args __result = new ServiceDetailsFragmentV2Args();
        // The class loader is set before the first read so the bundle can unparcel its contents.
        bundle.setClassLoader(ServiceDetailsFragmentV2Args.class.getClassLoader());
        // Keys are checked in order, so when both are absent the exception names serviceId and
        // driverId is never examined.
        if (bundle.containsKey("serviceId")) {
            int serviceId;
            serviceId = bundle.getInt("serviceId");
            __result.arguments.put("serviceId", serviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("driverId")) {
            int driverId;
            driverId = bundle.getInt("driverId");
            __result.arguments.put("driverId", driverId);
        } else {
            throw new IllegalArgumentException("Required argument \"driverId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ServiceDetailsFragmentV2Args fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ServiceDetailsFragmentV2Args __result = new ServiceDetailsFragmentV2Args();
        if (savedStateHandle.contains("serviceId")) {
            int serviceId;
            // get returns a boxed value that is unboxed to int here, so a key that is present but
            // holds null throws NullPointerException rather than IllegalArgumentException.
            serviceId = savedStateHandle.get("serviceId");
            __result.arguments.put("serviceId", serviceId);
        } else {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("driverId")) {
            int driverId;
            driverId = savedStateHandle.get("driverId");
            __result.arguments.put("driverId", driverId);
        } else {
            throw new IllegalArgumentException("Required argument \"driverId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getServiceId() {
        return (int) arguments.get("serviceId");
    }

    @SuppressWarnings("unchecked")
    public int getDriverId() {
        return (int) arguments.get("driverId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are always present, so each check passes and both ints are written under the
        // same names that fromBundle reads.
        if (arguments.containsKey("serviceId")) {
            int serviceId = (int) arguments.get("serviceId");
            __result.putInt("serviceId", serviceId);
        }
        if (arguments.containsKey("driverId")) {
            int driverId = (int) arguments.get("driverId");
            __result.putInt("driverId", driverId);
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
        if (arguments.containsKey("driverId")) {
            int driverId = (int) arguments.get("driverId");
            __result.set("driverId", driverId);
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
        ServiceDetailsFragmentV2Args that = (ServiceDetailsFragmentV2Args) object;
        if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
            return false;
        }
        // The containsKey comparison runs first, so the unboxing getters are only reached when
        // both maps agree on whether the key exists.
        if (getServiceId() != that.getServiceId()) {
            return false;
        }
        if (arguments.containsKey("driverId") != that.arguments.containsKey("driverId")) {
            return false;
        }
        if (getDriverId() != that.getDriverId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: serviceId 5 and driverId 7 give 31*1+5 = 36, then 31*36+7 = 1123.
        result = 31 * result + getServiceId();
        result = 31 * result + getDriverId();
        return result;
    }

    @Override
    public String toString() {
        return "ServiceDetailsFragmentV2Args{"
            + "serviceId=" + getServiceId()
            + ", driverId=" + getDriverId()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both values are required up front, so a builder always holds both keys.
         */
        public Builder(int serviceId, int driverId) {
            this.arguments.put("serviceId", serviceId);
            this.arguments.put("driverId", driverId);
        }

        /**
         * The original's entries are copied, so setters on this builder leave the original
         * unchanged.
         */
        public Builder(@NonNull ServiceDetailsFragmentV2Args original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ServiceDetailsFragmentV2Args build() {
            // The constructor copies the map, so this builder can keep being changed and built
            // again without affecting earlier results.
            ServiceDetailsFragmentV2Args result = new ServiceDetailsFragmentV2Args(arguments);
            return result;
        }

        @NonNull
        public Builder setServiceId(int serviceId) {
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @NonNull
        public Builder setDriverId(int driverId) {
            this.arguments.put("driverId", driverId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getServiceId() {
            return (int) arguments.get("serviceId");
        }

        @SuppressWarnings("unchecked")
        public int getDriverId() {
            return (int) arguments.get("driverId");
        }
    }
}

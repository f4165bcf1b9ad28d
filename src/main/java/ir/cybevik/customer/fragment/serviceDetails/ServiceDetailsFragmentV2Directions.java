/*
 * Static factories for the navigation actions that leave the service details screen. One action
 * belongs to this screen: it goes to the looking-for-driver screen and carries a serviceId. Every
 * other factory forwards its arguments to the matching graph-wide factory in NavGraphDirections
 * and returns that result unchanged. The private constructor leaves the static methods as the only
 * entry points.
 */
package ir.cybevik.customer.fragment.serviceDetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ir.cybevik.customer.NavGraphDirections;
import ir.cybevik.customer.R;

import java.util.HashMap;

public class ServiceDetailsFragmentV2Directions {
    private ServiceDetailsFragmentV2Directions() {
    }

    /**
     * The returned action can still be changed through setServiceId before it is handed to
     * navigation.
     */
    @NonNull
    public static ActionServiceDetailsFragmentToLookingForDriverFragment actionServiceDetailsFragmentToLookingForDriverFragment(int serviceId) {
        return new ActionServiceDetailsFragmentToLookingForDriverFragment(serviceId);
    }

    /**
     * This delegates to the graph-wide factory, so the action is identical to the one any other
     * screen would build for the same focusFlag.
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
    public static NavGraphDirections.ActionGlobalLookingForDriver actionGlobalLookingForDriver(
            int serviceId) {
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

    public static class ActionServiceDetailsFragmentToLookingForDriverFragment implements NavDirections {
        /**
         * serviceId is put in the constructor, so the key is always present and getServiceId can
         * unbox it.
         */
        private final HashMap arguments = new HashMap();

        private ActionServiceDetailsFragmentToLookingForDriverFragment(int serviceId) {
            this.arguments.put("serviceId", serviceId);
        }

        @NonNull
        public ActionServiceDetailsFragmentToLookingForDriverFragment setServiceId(int serviceId) {
            this.arguments.put("serviceId", serviceId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changing the returned bundle does not affect
            // this action's map.
            Bundle __result = new Bundle();
            if (arguments.containsKey("serviceId")) {
                int serviceId = (int) arguments.get("serviceId");
                __result.putInt("serviceId", serviceId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id selects this edge of the navigation graph; the arguments bundle is delivered
            // to its destination.
            return R.id.action_serviceDetailsFragment_to_lookingForDriverFragment;
        }

        @SuppressWarnings("unchecked")
        public int getServiceId() {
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
            ActionServiceDetailsFragmentToLookingForDriverFragment that = (ActionServiceDetailsFragmentToLookingForDriverFragment) object;
            if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
                return false;
            }
            if (getServiceId() != that.getServiceId()) {
                return false;
            }
            // Two instances of this class always share the same action id, so in practice equality
            // rests on serviceId.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: serviceId 5 gives 31*1+5 = 36, then 31*36 plus the action id resource
            // value.
            result = 31 * result + getServiceId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionServiceDetailsFragmentToLookingForDriverFragment(actionId=" + getActionId() + "){"
                + "serviceId=" + getServiceId()
                + "}";
        }
    }
}

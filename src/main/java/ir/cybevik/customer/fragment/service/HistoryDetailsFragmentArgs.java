/*
 * Holds the single navigation argument of the history details screen, a HistoryModel stored under
 * the key "historyModel" in a private map. fromBundle and fromSavedStateHandle read that key and
 * check it on the way in, throwing IllegalArgumentException when it is missing or null. toBundle
 * and toSavedStateHandle write the value back under the same key. Builder fills or copies its own
 * map, and build copies that map into a new instance, so later changes to the builder do not reach
 * args already built.
 */
package ir.cybevik.customer.fragment.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import ir.cybevik.customer.model.HistoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class HistoryDetailsFragmentArgs implements NavArgs {
	/**
	 * The map holds at most the "historyModel" entry. Every shown way of creating an instance
	 * either puts a non-null model there or throws.
	 */
	@SuppressWarnings("WeakerAccess")
	@NonNull
	private final HashMap arguments = new HashMap();

	private HistoryDetailsFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	private HistoryDetailsFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("DefaultLocale")
	@NonNull
	public static HistoryDetailsFragmentArgs fromSavedStateHandle(
		@NonNull SavedStateHandle savedStateHandle) {
		HistoryDetailsFragmentArgs __result = new HistoryDetailsFragmentArgs();
		// An absent key and a key stored with a null value take different branches, but both end
		// in IllegalArgumentException.
		if (savedStateHandle.contains("historyModel")) {
			HistoryModel historyModel;
			historyModel = savedStateHandle.get("historyModel");
			if (historyModel == null) {
				throw new IllegalArgumentException(
					"Argument \"historyModel\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("historyModel", historyModel);
		} else {
			throw new IllegalArgumentException(
				"Required argument \"historyModel\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("DefaultLocale")
	@NonNull
	public static HistoryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
		HistoryDetailsFragmentArgs __result = new HistoryDetailsFragmentArgs();
		// The class loader is set before reading, so the Bundle can rebuild the HistoryModel class
		// when it unparcels the value.
		bundle.setClassLoader(HistoryDetailsFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("historyModel")) {
			HistoryModel historyModel;
			// Before reading, this checks that HistoryModel is Parcelable or Serializable. If it
			// is neither, an UnsupportedOperationException is thrown and the value is never read.
			if (Parcelable.class.isAssignableFrom(HistoryModel.class) || Serializable.class.isAssignableFrom(HistoryModel.class)) {
				historyModel = (HistoryModel) bundle.get("historyModel");
			} else {
				throw new UnsupportedOperationException(HistoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			if (historyModel == null) {
				throw new IllegalArgumentException(
					"Argument \"historyModel\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("historyModel", historyModel);
		} else {
			throw new IllegalArgumentException(
				"Required argument \"historyModel\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public HistoryModel getHistoryModel() {
		// This returns null only when the key is absent, and none of the shown creation paths
		// allow that.
		return (HistoryModel) arguments.get("historyModel");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// If the key is missing, an empty Bundle is returned.
		if (arguments.containsKey("historyModel")) {
			HistoryModel historyModel;
			historyModel = (HistoryModel) arguments.get("historyModel");
			// The Parcelable check comes first. A null value also takes the putParcelable route,
			// because casting null never fails.
			if (Parcelable.class.isAssignableFrom(HistoryModel.class) || historyModel == null) {
				__result.putParcelable("historyModel", Parcelable.class.cast(historyModel));
			} else if (Serializable.class.isAssignableFrom(HistoryModel.class)) {
				__result.putSerializable("historyModel", Serializable.class.cast(historyModel));
			} else {
				throw new UnsupportedOperationException(HistoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("historyModel")) {
			HistoryModel historyModel;
			historyModel = (HistoryModel) arguments.get("historyModel");
			// This uses the same branch order as toBundle, so both outputs store the value under
			// the same key and in the same form.
			if (Parcelable.class.isAssignableFrom(HistoryModel.class) || historyModel == null) {
				__result.set("historyModel", Parcelable.class.cast(historyModel));
			} else if (Serializable.class.isAssignableFrom(HistoryModel.class)) {
				__result.set("historyModel", Serializable.class.cast(historyModel));
			} else {
				throw new UnsupportedOperationException(HistoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@Override
	public boolean equals(@Nullable Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		@SuppressLint("DefaultLocale") HistoryDetailsFragmentArgs that = (HistoryDetailsFragmentArgs) object;
		// Key presence is compared first. The models are then compared with equals, and two nulls
		// count as equal.
		if (arguments.containsKey("historyModel") != that.arguments.containsKey("historyModel")) {
			return false;
		}
		return getHistoryModel() == null ? that.getHistoryModel() == null : getHistoryModel().equals(that.getHistoryModel());
	}

	@Override
	public int hashCode() {
		int __result = 1;
		// For example, a model whose hashCode is 5 gives 31*1+5 = 36, and a null model gives 31.
		// Equal models therefore give equal hashes, which matches equals.
		__result = 31 * __result + (getHistoryModel() != null ? getHistoryModel().hashCode() : 0);
		return __result;
	}

	@NonNull
	@Override
	public String toString() {
		//noinspection StringConcatenationMissingWhitespace
		return "HistoryDetailsFragmentArgs{" +
			"historyModel=" + getHistoryModel() +
			"}";
	}

	/**
	 * Lets a caller build a new args object, either from scratch or by copying an existing one and
	 * then changing it.
	 */
	public static final class Builder {
		@NonNull
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		@SuppressLint("DefaultLocale")
		public Builder(@NonNull HistoryDetailsFragmentArgs original) {
			// Copies the original's entries, so changes made through this builder never alter the
			// original.
			arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder(@NonNull HistoryModel historyModel) {
			// The null check runs even with @NonNull, because the annotation is not enforced at
			// runtime.
			if (historyModel == null) {
				throw new IllegalArgumentException(
					"Argument \"historyModel\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("historyModel", historyModel);
		}

		@SuppressLint("DefaultLocale")
		@SuppressWarnings({"unchecked", "UnusedReturnValue"})
		@NonNull
		public HistoryDetailsFragmentArgs build() {
			HistoryDetailsFragmentArgs result = new HistoryDetailsFragmentArgs(arguments);
			return result;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Builder setHistoryModel(@NonNull HistoryModel historyModel) {
			if (historyModel == null) {
				throw new IllegalArgumentException(
					"Argument \"historyModel\" is marked as non-null but was passed a null value.");
			}
			// Replaces any earlier model and returns this builder, so calls can be chained.
			this.arguments.put("historyModel", historyModel);
			return this;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public HistoryModel getHistoryModel() {
			return (HistoryModel) arguments.get("historyModel");
		}
	}
}

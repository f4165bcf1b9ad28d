/*
 * Holds the one required navigation argument, a FavoriteAddressTable under the key
 * "favoriteAddressModel", in a map and converts it to and from a Bundle or SavedStateHandle.
 * fromBundle and fromSavedStateHandle read the key and throw IllegalArgumentException when it is
 * absent, while toBundle and toSavedStateHandle write it back only when the map holds it. The
 * Builder fills its own map, and build copies that map into a new instance, so later setter calls
 * on the builder leave already built args untouched. equals, hashCode and toString all read the
 * value through getFavoriteAddressModel.
 */
package ir.cybevik.customer.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import ir.cybevik.customer.dataBase.FavoriteAddressTable;

import java.io.Serializable;
import java.util.HashMap;

public class AddFavoriteFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every read casts the Object value back to its declared type.
   */
  private final HashMap arguments = new HashMap();

  private AddFavoriteFragmentArgs() {
  }

  private AddFavoriteFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddFavoriteFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddFavoriteFragmentArgs __result = new AddFavoriteFragmentArgs();
    // The class loader is set so the bundle can rebuild the app's own FavoriteAddressTable class
    // when it is read back.
    bundle.setClassLoader(AddFavoriteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("favoriteAddressModel")) {
      FavoriteAddressTable favoriteAddressModel;
      // The test is on the class, not the stored value, so if FavoriteAddressTable were neither
      // Parcelable nor Serializable every present key would throw here.
      if (Parcelable.class.isAssignableFrom(FavoriteAddressTable.class) || Serializable.class.isAssignableFrom(FavoriteAddressTable.class)) {
        // A null stored under the key passes through as null even though the getter is marked
        // @NonNull.
        favoriteAddressModel = (FavoriteAddressTable) bundle.get("favoriteAddressModel");
      } else {
        throw new UnsupportedOperationException(FavoriteAddressTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("favoriteAddressModel", favoriteAddressModel);
    } else {
      // There is no default, so a caller must always supply the address or navigation fails with
      // this exception.
      throw new IllegalArgumentException("Required argument \"favoriteAddressModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddFavoriteFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddFavoriteFragmentArgs __result = new AddFavoriteFragmentArgs();
    if (savedStateHandle.contains("favoriteAddressModel")) {
      FavoriteAddressTable favoriteAddressModel;
      // The generic get is assigned to a FavoriteAddressTable variable, so a value of another type
      // fails with ClassCastException at this line.
      favoriteAddressModel = savedStateHandle.get("favoriteAddressModel");
      __result.arguments.put("favoriteAddressModel", favoriteAddressModel);
    } else {
      throw new IllegalArgumentException("Required argument \"favoriteAddressModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FavoriteAddressTable getFavoriteAddressModel() {
    return (FavoriteAddressTable) arguments.get("favoriteAddressModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("favoriteAddressModel")) {
      FavoriteAddressTable favoriteAddressModel = (FavoriteAddressTable) arguments.get("favoriteAddressModel");
      // A null value takes the Parcelable branch because Parcelable.class.cast(null) returns null,
      // so a null entry is written as a null Parcelable rather than dropped.
      if (Parcelable.class.isAssignableFrom(FavoriteAddressTable.class) || favoriteAddressModel == null) {
        __result.putParcelable("favoriteAddressModel", (Parcelable) Parcelable.class.cast(favoriteAddressModel));
      } else if (Serializable.class.isAssignableFrom(FavoriteAddressTable.class)) {
        __result.putSerializable("favoriteAddressModel", (Serializable) Serializable.class.cast(favoriteAddressModel));
      } else {
        throw new UnsupportedOperationException(FavoriteAddressTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("favoriteAddressModel")) {
      FavoriteAddressTable favoriteAddressModel = (FavoriteAddressTable) arguments.get("favoriteAddressModel");
      if (Parcelable.class.isAssignableFrom(FavoriteAddressTable.class) || favoriteAddressModel == null) {
        __result.set("favoriteAddressModel", (Parcelable) Parcelable.class.cast(favoriteAddressModel));
      } else if (Serializable.class.isAssignableFrom(FavoriteAddressTable.class)) {
        __result.set("favoriteAddressModel", (Serializable) Serializable.class.cast(favoriteAddressModel));
      } else {
        throw new UnsupportedOperationException(FavoriteAddressTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    AddFavoriteFragmentArgs that = (AddFavoriteFragmentArgs) object;
    // Key presence is compared first so args lacking the key are not equal to args holding a null
    // value.
    if (arguments.containsKey("favoriteAddressModel") != that.arguments.containsKey("favoriteAddressModel")) {
      return false;
    }
    // Null-safe comparison: two null models are equal, one null and one non-null are not.
    if (getFavoriteAddressModel() != null ? !getFavoriteAddressModel().equals(that.getFavoriteAddressModel()) : that.getFavoriteAddressModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a null model gives 31 * 1 + 0 = 31.
    result = 31 * result + (getFavoriteAddressModel() != null ? getFavoriteAddressModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddFavoriteFragmentArgs{"
        + "favoriteAddressModel=" + getFavoriteAddressModel()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The model is required at construction, so every built instance contains the key.
     */
    public Builder(@NonNull FavoriteAddressTable favoriteAddressModel) {
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
    }

    public Builder(@NonNull AddFavoriteFragmentArgs original) {
      // putAll copies the entries, not the FavoriteAddressTable objects, so both args share the
      // same model reference.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AddFavoriteFragmentArgs build() {
      // The private constructor copies the builder's map, so the builder can be changed and reused
      // after build.
      AddFavoriteFragmentArgs result = new AddFavoriteFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFavoriteAddressModel(@NonNull FavoriteAddressTable favoriteAddressModel) {
      this.arguments.put("favoriteAddressModel", favoriteAddressModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteAddressTable getFavoriteAddressModel() {
      return (FavoriteAddressTable) arguments.get("favoriteAddressModel");
    }
  }
}

/*
 * Binds the map layout, whose root is a Google Maps MapView, and exposes that view both as the
 * root and as the map field; inflate builds the view, may add it to a parent, then hands it to
 * bind.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import ir.cybevik.customer.R;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView map;

  private MapBinding(@NonNull MapView rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same MapView object fills both fields; a root of another class throws ClassCastException
    // here.
    MapView map = (MapView) rootView;

    return new MapBinding((MapView) rootView, map);
  }
}

/*
 * Binds the item_trip layout, whose LinearLayout root is the only exposed view, so the binding
 * carries no child fields; inflate passes its result to bind, and bind checks for null and casts
 * the root.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.cybevik.customer.R;

public final class ItemTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTripBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required, since the view is added by hand
    // after inflating with attach set to false.
    View root = inflater.inflate(R.layout.item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTripBinding((LinearLayout) rootView);
  }
}

/*
 * Gives typed access to the fragment_choose_point layout: a button, two images, a view flipper and
 * an included map kept as a MapBinding. inflate builds the tree and hands it to bind, which
 * resolves five ids in order under the root and throws at the first missing one. Fields are final
 * and set once.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentChoosePointBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectLocation;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgPin;

  /**
   * Holds the binding that MapBinding.bind builds from the view under R.id.includeMap, not the raw
   * view.
   */
  @NonNull
  public final MapBinding includeMap;

  @NonNull
  public final ViewFlipper vfSubmit;

  private FragmentChoosePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectLocation, @NonNull ImageView imgMyLocation,
      @NonNull ImageView imgPin, @NonNull MapBinding includeMap, @NonNull ViewFlipper vfSubmit) {
    this.rootView = rootView;
    this.btnSelectLocation = btnSelectLocation;
    this.imgMyLocation = imgMyLocation;
    this.imgPin = imgPin;
    this.includeMap = includeMap;
    this.vfSubmit = vfSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterward, so bind always sees the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePointBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btnSelectLocation;
      Button btnSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLocation == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.includeMap;
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      // Reached only when the included view exists. An exception from MapBinding.bind propagates
      // from here, not through the missing-view exit.
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.vfSubmit;
      ViewFlipper vfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vfSubmit == null) {
        break missingId;
      }

      return new FragmentChoosePointBinding((ConstraintLayout) rootView, btnSelectLocation,
          imgMyLocation, imgPin, binding_includeMap, vfSubmit);
    }
    // Example: if imgPin is absent, id holds R.id.imgPin and the message ends with a name of the
    // form package:id/imgPin. includeMap and vfSubmit are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

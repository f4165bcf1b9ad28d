/*
 * Gives typed access to the views of the fragment_add_favorite layout, so callers don't repeat id
 * lookups. Both inflate overloads build the tree and then hand it to bind. bind resolves each
 * required id under the root in declaration order and throws at the first one it cannot find. The
 * included map layout is kept as its own MapBinding instead of a raw view, and every field is
 * final and set once by the private constructor.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentAddFavoriteBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectAddress;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imGps;

  @NonNull
  public final ImageView imgPin;

  /**
   * Holds the binding that MapBinding.bind builds from the view found under R.id.includeMap, not
   * that view itself.
   */
  @NonNull
  public final MapBinding includeMap;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentAddFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSelectAddress, @NonNull TextView btnSubmit, @NonNull CardView cvDetails,
      @NonNull EditText edtTitle, @NonNull ImageView imGps, @NonNull ImageView imgPin,
      @NonNull MapBinding includeMap, @NonNull TextView txtAddress,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnSelectAddress = btnSelectAddress;
    this.btnSubmit = btnSubmit;
    this.cvDetails = cvDetails;
    this.edtTitle = edtTitle;
    this.imGps = imGps;
    this.imgPin = imgPin;
    this.includeMap = includeMap;
    this.txtAddress = txtAddress;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterward, so bind always gets the
    // layout's own top view rather than the parent. Passing attachToParent as true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btnSelectAddress;
      // findChildViewById is generic, so this assignment casts to TextView. A view with this id
      // but of another type throws ClassCastException instead of taking the missing-view exit.
      TextView btnSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAddress == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cvDetails;
      CardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.imGps;
      ImageView imGps = ViewBindings.findChildViewById(rootView, id);
      if (imGps == null) {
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
      // Reached only once the included view is found. An exception thrown by MapBinding.bind
      // propagates from here, not through the missingId exit below.
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FragmentAddFavoriteBinding((ConstraintLayout) rootView, btnSelectAddress,
          btnSubmit, cvDetails, edtTitle, imGps, imgPin, binding_includeMap, txtAddress,
          viewFlipper);
    }
    // Example: if the layout lacks btnSubmit, id still holds R.id.btnSubmit and getResourceName
    // returns a name of the form package:id/btnSubmit, which ends the message. Views after the
    // first gap are never checked, so only one name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

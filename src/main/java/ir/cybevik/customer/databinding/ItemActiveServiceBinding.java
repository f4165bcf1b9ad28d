/*
 * Wraps the item_active_service layout, holding its root LinearLayout plus sixteen child views:
 * one ImageView, one plain View, five LinearLayouts and nine TextViews. inflate builds the views
 * from the layout and delegates to bind. bind resolves every id in a fixed order and calls the
 * private constructor only after all sixteen are found. The result can be built once and its
 * fields read repeatedly without further lookups.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class ItemActiveServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDetails;

  /**
   * Typed only as View, so callers must cast it themselves to use any subclass methods.
   */
  @NonNull
  public final View line;

  /**
   * Found by searching all descendants of the root, so the binding does not depend on how these
   * layouts are nested.
   */
  @NonNull
  public final LinearLayout llAddresses;

  @NonNull
  public final LinearLayout llCarDetails;

  @NonNull
  public final LinearLayout llFirstDest;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llSecondDest;

  @NonNull
  public final TextView pipe;

  @NonNull
  public final TextView txtCarKind;

  @NonNull
  public final TextView txtCarType;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtOriginAddress;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSecondDest;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so bind is the only way to create an instance, and every field holds a view that was
   * actually found.
   */
  private ItemActiveServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDetails,
      @NonNull View line, @NonNull LinearLayout llAddresses, @NonNull LinearLayout llCarDetails,
      @NonNull LinearLayout llFirstDest, @NonNull LinearLayout llOrigin,
      @NonNull LinearLayout llSecondDest, @NonNull TextView pipe, @NonNull TextView txtCarKind,
      @NonNull TextView txtCarType, @NonNull TextView txtFirstDest,
      @NonNull TextView txtOriginAddress, @NonNull TextView txtPrice,
      @NonNull TextView txtSecondDest, @NonNull TextView txtStatus, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgDetails = imgDetails;
    this.line = line;
    this.llAddresses = llAddresses;
    this.llCarDetails = llCarDetails;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.llSecondDest = llSecondDest;
    this.pipe = pipe;
    this.txtCarKind = txtCarKind;
    this.txtCarType = txtCarType;
    this.txtFirstDest = txtFirstDest;
    this.txtOriginAddress = txtOriginAddress;
    this.txtPrice = txtPrice;
    this.txtSecondDest = txtSecondDest;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params. Use the three-argument form with a parent when
    // the root's own layout_width and layout_height must be honored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root rather than
    // parent. The separate addView runs only on request and throws NullPointerException for a null
    // parent.
    View root = inflater.inflate(R.layout.item_active_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first id not found ends the search, so later views are
      // never checked. For example, a missing txtPrice is reported even if txtTime is also absent.
      id = R.id.imgDetails;
      ImageView imgDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAddresses;
      LinearLayout llAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llAddresses == null) {
        break missingId;
      }

      id = R.id.llCarDetails;
      LinearLayout llCarDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCarDetails == null) {
        break missingId;
      }

      id = R.id.llFirstDest;
      LinearLayout llFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (llFirstDest == null) {
        break missingId;
      }

      id = R.id.llOrigin;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = R.id.llSecondDest;
      LinearLayout llSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (llSecondDest == null) {
        break missingId;
      }

      id = R.id.pipe;
      TextView pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.txtCarKind;
      TextView txtCarKind = ViewBindings.findChildViewById(rootView, id);
      if (txtCarKind == null) {
        break missingId;
      }

      id = R.id.txtCarType;
      TextView txtCarType = ViewBindings.findChildViewById(rootView, id);
      if (txtCarType == null) {
        break missingId;
      }

      id = R.id.txtFirstDest;
      TextView txtFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstDest == null) {
        break missingId;
      }

      id = R.id.txtOriginAddress;
      TextView txtOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginAddress == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSecondDest;
      TextView txtSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondDest == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemActiveServiceBinding((LinearLayout) rootView, imgDetails, line, llAddresses,
          llCarDetails, llFirstDest, llOrigin, llSecondDest, pipe, txtCarKind, txtCarType,
          txtFirstDest, txtOriginAddress, txtPrice, txtSecondDest, txtStatus, txtTime);
    }
    // Converts the numeric id of the missing view into its resource name, such as
    // package:id/txtPrice, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a view this binding requires is absent from the tree given to bind; no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_rate layout: a LinearLayout root holding a rating bar, submit
 * and close controls, driver, car kind and date texts, an addresses container, and origin, first
 * and second destination rows with their address texts. inflate creates the tree and passes its
 * root to bind. bind checks all thirteen child views in a fixed order and returns a binding only
 * when every one is found; otherwise it throws naming the first missing id.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llAddresses;

  @NonNull
  public final LinearLayout llFirstDest;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llSecondDest;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txtCarKind;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtOriginAddress;

  @NonNull
  public final TextView txtSecondDest;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Takes all thirteen children in bind's lookup order. The arguments are positional and several
   * share a type, so swapping two TextViews would still compile but bind the wrong views.
   */
  private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llAddresses, @NonNull LinearLayout llFirstDest,
      @NonNull LinearLayout llOrigin, @NonNull LinearLayout llSecondDest,
      @NonNull RatingBar ratingBar, @NonNull TextView txtCarKind, @NonNull TextView txtDate,
      @NonNull TextView txtDriverName, @NonNull TextView txtFirstDest,
      @NonNull TextView txtOriginAddress, @NonNull TextView txtSecondDest,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llAddresses = llAddresses;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.llSecondDest = llSecondDest;
    this.ratingBar = ratingBar;
    this.txtCarKind = txtCarKind;
    this.txtDate = txtDate;
    this.txtDriverName = txtDriverName;
    this.txtFirstDest = txtFirstDest;
    this.txtOriginAddress = txtOriginAddress;
    this.txtSecondDest = txtSecondDest;
    this.txtSubmit = txtSubmit;
  }

  /**
   * The narrowed return type hands callers the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own LinearLayout root,
    // which bind casts; with true it would return parent instead.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // If attachToParent is true and parent is null, the call to addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With thirteen lookups in sequence, the first null one decides the message. For example, if
    // both llOrigin and txtDate are missing, llOrigin is checked first and is the one named.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llAddresses;
      LinearLayout llAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llAddresses == null) {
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

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txtCarKind;
      TextView txtCarKind = ViewBindings.findChildViewById(rootView, id);
      if (txtCarKind == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDriverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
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

      id = R.id.txtSecondDest;
      TextView txtSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondDest == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed, and the root must be a LinearLayout for
      // the cast to pass.
      return new DialogRateBinding((LinearLayout) rootView, imgClose, llAddresses, llFirstDest,
          llOrigin, llSecondDest, ratingBar, txtCarKind, txtDate, txtDriverName, txtFirstDest,
          txtOriginAddress, txtSecondDest, txtSubmit);
    }
    // getResourceName turns the saved int id back into a package:type/entry name, so the message
    // names the view in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

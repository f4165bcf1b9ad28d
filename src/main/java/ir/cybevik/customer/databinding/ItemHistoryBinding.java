/*
 * Wraps the item_history layout: a root LinearLayout plus fourteen child views, made up of one
 * ImageView, five LinearLayouts and eight TextViews. Both inflate overloads create the view tree
 * and pass its root to bind. bind resolves each id in a fixed order and calls the private
 * constructor only after all fourteen are found; otherwise it throws, naming the first missing id.
 * Callers keep the instance and read its final fields instead of searching the tree again.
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

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * The root view handed to bind, kept as a LinearLayout and returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDetails;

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
  public final TextView txtDate;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtOriginAddress;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSecondDest;

  /**
   * Private and called only from bind, so every public field holds a view that was actually found.
   */
  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDetails,
      @NonNull LinearLayout llAddresses, @NonNull LinearLayout llCarDetails,
      @NonNull LinearLayout llFirstDest, @NonNull LinearLayout llOrigin,
      @NonNull LinearLayout llSecondDest, @NonNull TextView pipe, @NonNull TextView txtCarKind,
      @NonNull TextView txtCarType, @NonNull TextView txtDate, @NonNull TextView txtFirstDest,
      @NonNull TextView txtOriginAddress, @NonNull TextView txtPrice,
      @NonNull TextView txtSecondDest) {
    this.rootView = rootView;
    this.imgDetails = imgDetails;
    this.llAddresses = llAddresses;
    this.llCarDetails = llCarDetails;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.llSecondDest = llSecondDest;
    this.pipe = pipe;
    this.txtCarKind = txtCarKind;
    this.txtCarType = txtCarType;
    this.txtDate = txtDate;
    this.txtFirstDest = txtFirstDest;
    this.txtOriginAddress = txtOriginAddress;
    this.txtPrice = txtPrice;
    this.txtSecondDest = txtSecondDest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root then lacks parent-generated layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the return value is the layout root, and passing parent
    // only supplies layout params. The addView call attaches the root when asked and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id names the view that was
      // not found and later lookups are skipped. For example, a missing llOrigin stops the search
      // before pipe.
      id = R.id.imgDetails;
      ImageView imgDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.llAddresses;
      // findChildViewById searches all descendants of rootView, so these layouts may sit at any
      // depth.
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

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      // All fourteen views were found. The cast requires rootView to be a LinearLayout and
      // otherwise throws ClassCastException.
      return new ItemHistoryBinding((LinearLayout) rootView, imgDetails, llAddresses, llCarDetails,
          llFirstDest, llOrigin, llSecondDest, pipe, txtCarKind, txtCarType, txtDate, txtFirstDest,
          txtOriginAddress, txtPrice, txtSecondDest);
    }
    // Resolves the stored id to a readable resource name, such as package:id/llOrigin, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partial binding, because any missing view ends bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

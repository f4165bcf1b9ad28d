/*
 * Wraps the item_service_price layout, pairing its root LinearLayout with one ImageView and four
 * TextViews. inflate creates the tree and hands it to bind. bind checks imgCheck, pipe,
 * txtCarType, txtCount and txtPrice in that order and constructs the binding only if all exist.
 * The fields are final, so a binding always refers to the views it was built from.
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

public final class ItemServicePriceBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView pipe;

  @NonNull
  public final TextView txtCarType;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPrice;

  /**
   * Reachable only through bind, which guarantees that every argument is a view it found.
   */
  private ItemServicePriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView pipe, @NonNull TextView txtCarType, @NonNull TextView txtCount,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.pipe = pipe;
    this.txtCarType = txtCarType;
    this.txtCount = txtCount;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root. addView below
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first absent id in this order stops the search. For example, if txtCount and txtPrice
      // are both missing, txtCount is reported.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.pipe;
      TextView pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.txtCarType;
      TextView txtCarType = ViewBindings.findChildViewById(rootView, id);
      if (txtCarType == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      return new ItemServicePriceBinding((LinearLayout) rootView, imgCheck, pipe, txtCarType,
          txtCount, txtPrice);
    }
    // Maps the id of the missing view to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the four child views of the discount dialog layout once and keeps them in public
 * fields, so callers can reach them without repeated findViewById calls. inflate creates the
 * layout and passes its root to bind. bind checks each required child in turn and throws
 * NullPointerException naming the first missing id.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

/**
 * Binds the views of R.layout.dialog_discount, whose root is a LinearLayout.
 */
public final class DialogDiscountBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot for setContentView or for adding to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final ViewFlipper vfDiscountStatus;

  private DialogDiscountBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDiscount,
      @NonNull ImageView imgClose, @NonNull TextView txtSubmit,
      @NonNull ViewFlipper vfDiscountStatus) {
    this.rootView = rootView;
    this.edtDiscount = edtDiscount;
    this.imgClose = imgClose;
    this.txtSubmit = txtSubmit;
    this.vfDiscountStatus = vfDiscountStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one; use the three-argument form to size
   * it against a container.
   */
  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be handed to bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declared order, so if both edtDiscount and txtSubmit are absent, the error
      // names edtDiscount.
      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.vfDiscountStatus;
      ViewFlipper vfDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (vfDiscountStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogDiscountBinding((LinearLayout) rootView, edtDiscount, imgClose, txtSubmit,
          vfDiscountStatus);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

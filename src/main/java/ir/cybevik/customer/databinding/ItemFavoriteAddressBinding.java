/*
 * Wraps the item_favorite_address layout with its root LinearLayout, two ImageViews, two TextViews
 * and llRoot. inflate builds the tree and calls bind. bind finds the four child views by id, takes
 * llRoot from the root itself, and only then constructs the binding. Fields are final and set
 * once, so the binding stays tied to the views it was built from.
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

public final class ItemFavoriteAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgItem;

  /**
   * The same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtTitle;

  private ItemFavoriteAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEdit,
      @NonNull ImageView imgItem, @NonNull LinearLayout llRoot, @NonNull TextView txtAddress,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.imgItem = imgItem;
    this.llRoot = llRoot;
    this.txtAddress = txtAddress;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so root is the layout root. addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order decides which id is reported. For example, with imgEdit and txtTitle both
      // missing, the message names imgEdit.
      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      // llRoot is taken as the root itself without a lookup, so no exception can name it.
      // findChildViewById checks only the root's descendants and would not match the root.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemFavoriteAddressBinding((LinearLayout) rootView, imgEdit, imgItem, llRoot,
          txtAddress, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

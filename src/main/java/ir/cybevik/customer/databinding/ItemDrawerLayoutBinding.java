/*
 * Wraps the item_drawer_layout layout, pairing its root LinearLayout with one ImageView and one
 * TextView. Both inflate overloads feed bind, which finds menuIcon and then menuTitle by id. Only
 * after both are found does it call the private constructor, so the fields are always non-null.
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

public final class ItemDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  private ItemDrawerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root comes back detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so root stays the layout root. The optional addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // menuIcon is checked first, so if both views are missing the error names menuIcon.
      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ItemDrawerLayoutBinding((LinearLayout) rootView, menuIcon, menuTitle);
    }
    // Turns the id left in id into a name like package:id/menuTitle for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the header_drawer_menu layout so callers reach its two ImageViews and two TextViews
 * through final fields. Both inflate overloads end in bind, which looks up each child by id and
 * passes the views to the private constructor, so an instance exists only when every view was
 * found. Callers inflate or bind first, then read the fields and place getRoot() in their
 * hierarchy.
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

public final class HeaderDrawerMenuBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to LinearLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseMenu;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final TextView txtPassengerMobile;

  @NonNull
  public final TextView txtPassengerName;

  private HeaderDrawerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseMenu, @NonNull ImageView imgPerson,
      @NonNull TextView txtPassengerMobile, @NonNull TextView txtPassengerName) {
    this.rootView = rootView;
    this.imgCloseMenu = imgCloseMenu;
    this.imgPerson = imgPerson;
    this.txtPassengerMobile = txtPassengerMobile;
    this.txtPassengerName = txtPassengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent.
    // Attaching happens separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDrawerMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgCloseMenu;
      ImageView imgCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseMenu == null) {
        break missingId;
      }

      id = R.id.imgPerson;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.txtPassengerMobile;
      TextView txtPassengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerMobile == null) {
        break missingId;
      }

      id = R.id.txtPassengerName;
      TextView txtPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerName == null) {
        break missingId;
      }

      return new HeaderDrawerMenuBinding((LinearLayout) rootView, imgCloseMenu, imgPerson,
          txtPassengerMobile, txtPassengerName);
    }
    // id still holds the first view not found. For example, if imgCloseMenu exists but imgPerson
    // does not, the message gets a name like package:id/imgPerson.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

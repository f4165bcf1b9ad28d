/*
 * Gives typed access to the dialog_overlay_permission layout: a RelativeLayout root holding a
 * dismiss Button, a message text and a TextView named btnGoToSetting. inflate builds the tree and
 * passes its root to bind. bind looks up the three views in order and either returns the binding
 * or throws naming the first missing id.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class DialogOverlayPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDismiss;

  /**
   * Typed as TextView, unlike btnDismiss. A Button in the layout would still fit, since Button
   * extends TextView, but any view that is not a TextView makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnGoToSetting;

  @NonNull
  public final TextView txtMessage;

  private DialogOverlayPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDismiss, @NonNull TextView btnGoToSetting, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnGoToSetting = btnGoToSetting;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_overlay_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverlayPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnGoToSetting;
      TextView btnGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSetting == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new DialogOverlayPermissionBinding((RelativeLayout) rootView, btnDismiss,
          btnGoToSetting, txtMessage);
    }
    // id holds whichever lookup failed; for a missing btnDismiss, the message ends with the
    // resource name in package:id/btnDismiss form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

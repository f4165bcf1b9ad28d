/*
 * Gives typed access to the dialog_loder layout: a RelativeLayout root with a view named blrView,
 * a progress bar and a message text. inflate builds the tree and hands its root to bind. bind
 * checks the three views in order and either returns a binding over them or throws naming the
 * first missing id.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class DialogLoderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blrView;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final TextView txtMessage;

  private DialogLoderBinding(@NonNull RelativeLayout rootView, @NonNull View blrView,
      @NonNull ProgressBar progressBar5, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.blrView = blrView;
    this.progressBar5 = progressBar5;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // params; use the three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each found view is held in a local until all three are found, and nothing is built or stored
    // if any one is missing.
    missingId: {
      id = R.id.blrView;
      View blrView = ViewBindings.findChildViewById(rootView, id);
      if (blrView == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogLoderBinding((RelativeLayout) rootView, blrView, progressBar5, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

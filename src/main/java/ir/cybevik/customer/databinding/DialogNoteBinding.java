/*
 * Gives typed access to the dialog_note layout, whose LinearLayout root holds two edit texts, a
 * close image and a submit text. inflate creates the tree and passes its root to bind. bind looks
 * up the four views by id in order and throws, naming the first missing one, unless all are
 * present.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class DialogNoteBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFixedNote;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtSubmit;

  private DialogNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFixedNote,
      @NonNull EditText edtNote, @NonNull ImageView imgClose, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edtFixedNote = edtFixedNote;
    this.edtNote = edtNote;
    this.imgClose = imgClose;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. With attachToRoot false the inflater returns the
    // layout's root, which bind expects, and the add happens below if asked.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edtFixedNote;
      EditText edtFixedNote = ViewBindings.findChildViewById(rootView, id);
      if (edtFixedNote == null) {
        break missingId;
      }

      id = R.id.edtNote;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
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

      // Reached only when all four lookups succeeded. The cast needs a LinearLayout root, so
      // binding a view of another type throws ClassCastException.
      return new DialogNoteBinding((LinearLayout) rootView, edtFixedNote, edtNote, imgClose,
          txtSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

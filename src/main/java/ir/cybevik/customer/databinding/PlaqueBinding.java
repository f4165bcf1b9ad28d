/*
 * Binds the plaque layout, a CardView root holding an ImageView and a TextView, into typed fields.
 * Views come either from inflate, which creates the layout and may attach it, or from an already
 * inflated view passed to bind. bind resolves each child by id and reports the first one that is
 * missing.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class PlaqueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView flagInclude;

  @NonNull
  public final TextView txtIranInclude;

  private PlaqueBinding(@NonNull CardView rootView, @NonNull ImageView flagInclude,
      @NonNull TextView txtIranInclude) {
    this.rootView = rootView;
    this.flagInclude = flagInclude;
    this.txtIranInclude = txtIranInclude;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.plaque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaqueBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run in field order and id tracks the one being tried; so when flagInclude is found
    // but txtIranInclude is absent, the thrown message carries the resource name of
    // txtIranInclude.
    missingId: {
      id = R.id.flagInclude;
      // The generic result is cast to ImageView on assignment, so a view with this id but of
      // another class throws ClassCastException.
      ImageView flagInclude = ViewBindings.findChildViewById(rootView, id);
      if (flagInclude == null) {
        break missingId;
      }

      id = R.id.txtIranInclude;
      TextView txtIranInclude = ViewBindings.findChildViewById(rootView, id);
      if (txtIranInclude == null) {
        break missingId;
      }

      return new PlaqueBinding((CardView) rootView, flagInclude, txtIranInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

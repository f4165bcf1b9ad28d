/*
 * Gives typed access to the fragment_about_us layout: a ConstraintLayout root holding an included
 * action bar, a call row, a content container, an about text and a version name text. inflate
 * builds the tree and passes its root to bind. bind finds each view by id, wraps the included one
 * in its own ActionBarBinding, and throws naming the first missing id if any lookup fails.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View. Reach the included layout's views through it, and its root view
   * through its getRoot.
   */
  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView txtAboutUs;

  @NonNull
  public final TextView txtVersionName;

  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding included, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llContent, @NonNull TextView txtAboutUs,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.included = included;
    this.llCall = llCall;
    this.llContent = llContent;
    this.txtAboutUs = txtAboutUs;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Only the included view's presence is checked here. The nested binding is built directly by
      // ActionBarBinding.bind, outside the missingId checks, and this happens before the remaining
      // lookups run.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.txtAboutUs;
      TextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUs == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw included view. The root must be a
      // ConstraintLayout, or the cast throws.
      return new FragmentAboutUsBinding((ConstraintLayout) rootView, binding_included, llCall,
          llContent, txtAboutUs, txtVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

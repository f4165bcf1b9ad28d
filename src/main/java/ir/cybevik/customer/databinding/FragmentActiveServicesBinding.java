/*
 * Gives typed access to the fragment_active_services layout: a ConstraintLayout root with an
 * included action bar, a RecyclerView named list, an add-service row and text, and a ViewFlipper
 * named vfActives. inflate builds the tree and hands its root to bind. bind looks up each view by
 * id, wraps the included one in an ActionBarBinding, and throws naming the first missing id if any
 * is absent.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentActiveServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llAddService;

  @NonNull
  public final TextView txtAdd;

  /**
   * Bound as a ViewFlipper, so callers can switch its displayed child. A view of another type
   * under this id makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ViewFlipper vfActives;

  private FragmentActiveServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding included, @NonNull RecyclerView list,
      @NonNull LinearLayout llAddService, @NonNull TextView txtAdd,
      @NonNull ViewFlipper vfActives) {
    this.rootView = rootView;
    this.included = included;
    this.list = list;
    this.llAddService = llAddService;
    this.txtAdd = txtAdd;
    this.vfActives = vfActives;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes in the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_active_services, parent, false);
    // Adds the root after inflating, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Created as soon as the included view is found, before list and the rest are checked. The
      // missingId path covers only the included view's absence, not this nested bind.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llAddService;
      LinearLayout llAddService = ViewBindings.findChildViewById(rootView, id);
      if (llAddService == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.vfActives;
      ViewFlipper vfActives = ViewBindings.findChildViewById(rootView, id);
      if (vfActives == null) {
        break missingId;
      }

      return new FragmentActiveServicesBinding((ConstraintLayout) rootView, binding_included, list,
          llAddService, txtAdd, vfActives);
    }
    // Example: with vfActives absent, the four earlier lookups pass, id ends as R.id.vfActives,
    // and the message ends with id/vfActives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

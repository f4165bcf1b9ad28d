/*
 * Wraps the fragment_history layout and exposes a nested action-bar binding, a RecyclerView for
 * the history list and a ViewFlipper, all resolved once from the inflated tree. The inflate
 * methods build the tree and delegate to bind. bind fails with a NullPointerException naming the
 * first of the three children it cannot find.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final ViewFlipper vfHistory;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding included,
      @NonNull RecyclerView listHistory, @NonNull ViewFlipper vfHistory) {
    this.rootView = rootView;
    this.included = included;
    this.listHistory = listHistory;
    this.vfHistory = vfHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind gets the layout root rather
    // than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it pointing at the missing view. For
    // example, if listHistory is absent the message names listHistory, and vfHistory is never
    // looked up.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Any exception from ActionBarBinding.bind propagates as is, bypassing the missing-id
      // message below.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.listHistory;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.vfHistory;
      ViewFlipper vfHistory = ViewBindings.findChildViewById(rootView, id);
      if (vfHistory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep that root type or this line
      // throws a ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, binding_included, listHistory,
          vfHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

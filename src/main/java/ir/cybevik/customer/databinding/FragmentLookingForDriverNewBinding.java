/*
 * Gives typed, non-null access to the views of the fragment_looking_for_driver_new layout: a
 * button, a card, an image, two LinearLayout rows with two TextViews, and a nested MapBinding for
 * the included map. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child in a fixed order and builds the instance only when all of them are
 * found. All fields are final, so a built object keeps the same views, and getRoot returns the
 * ConstraintLayout that was passed to bind.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentLookingForDriverNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelRequestService;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgGif;

  /**
   * Holds a binding object for the included map layout rather than a plain View, so the included
   * layout's children are reached through it.
   */
  @NonNull
  public final MapBinding includeMap;

  @NonNull
  public final LinearLayout llFirstDest;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtOriginAddress;

  private FragmentLookingForDriverNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelRequestService, @NonNull CardView cardView,
      @NonNull ImageView imgGif, @NonNull MapBinding includeMap, @NonNull LinearLayout llFirstDest,
      @NonNull LinearLayout llOrigin, @NonNull TextView txtFirstDest,
      @NonNull TextView txtOriginAddress) {
    this.rootView = rootView;
    this.btnCancelRequestService = btnCancelRequestService;
    this.cardView = cardView;
    this.imgGif = imgGif;
    this.includeMap = includeMap;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.txtFirstDest = txtFirstDest;
    this.txtOriginAddress = txtOriginAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookingForDriverNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookingForDriverNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching is
    // always done by the explicit addView below, so the returned root is the layout's own top view
    // in both cases.
    View root = inflater.inflate(R.layout.fragment_looking_for_driver_new, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookingForDriverNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancelRequestService;
      Button btnCancelRequestService = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequestService == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgGif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.includeMap;
      // Looked up as a plain View and null-checked first, so MapBinding.bind is only ever called
      // with a view that was actually found.
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.llFirstDest;
      LinearLayout llFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (llFirstDest == null) {
        break missingId;
      }

      id = R.id.llOrigin;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = R.id.txtFirstDest;
      TextView txtFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstDest == null) {
        break missingId;
      }

      id = R.id.txtOriginAddress;
      TextView txtOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginAddress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with ClassCastException even though all children were found.
      return new FragmentLookingForDriverNewBinding((ConstraintLayout) rootView,
          btnCancelRequestService, cardView, imgGif, binding_includeMap, llFirstDest, llOrigin,
          txtFirstDest, txtOriginAddress);
    }
    // Reached only through a break, so id names the first view that was not found. For example, if
    // the button and card are found but imgGif is not, id is R.id.imgGif, and getResourceName
    // yields its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

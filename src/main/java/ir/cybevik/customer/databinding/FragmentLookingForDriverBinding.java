/*
 * Binds the fragment_looking_for_driver layout, exposing a cancel button and a PlayGifView under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind checks both children and
 * throws a NullPointerException naming the first one missing, before any instance is created.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;
import ir.cybevik.customer.utils.PlayGifView;

public final class FragmentLookingForDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelRequestService;

  @NonNull
  public final PlayGifView imgLoader;

  private FragmentLookingForDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelRequestService, @NonNull PlayGifView imgLoader) {
    this.rootView = rootView;
    this.btnCancelRequestService = btnCancelRequestService;
    this.imgLoader = imgLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookingForDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookingForDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_looking_for_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookingForDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so if btnCancelRequestService is missing the message names it
    // and imgLoader is never looked up.
    missingId: {
      id = R.id.btnCancelRequestService;
      Button btnCancelRequestService = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequestService == null) {
        break missingId;
      }

      id = R.id.imgLoader;
      PlayGifView imgLoader = ViewBindings.findChildViewById(rootView, id);
      if (imgLoader == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown here.
      return new FragmentLookingForDriverBinding((RelativeLayout) rootView, btnCancelRequestService,
          imgLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

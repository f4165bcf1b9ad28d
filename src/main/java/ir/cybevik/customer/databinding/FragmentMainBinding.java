/*
 * Binds the fragment_main layout: two image views, a LinearLayout, and two nested bindings for the
 * included map and options layouts. inflate builds the tree and calls bind, which must find every
 * required view before it constructs the object. The first view that is not found ends the search,
 * and that view is reported by its resource name.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imGps;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final MapBinding includeMap;

  /**
   * Nested binding for an included layout; the views inside that include are reached through this
   * object.
   */
  @NonNull
  public final RegisterServiceOptionsBinding includeRegisterServiceOptions;

  @NonNull
  public final LinearLayout llMenu;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imGps,
      @NonNull ImageView imgPin, @NonNull MapBinding includeMap,
      @NonNull RegisterServiceOptionsBinding includeRegisterServiceOptions,
      @NonNull LinearLayout llMenu) {
    this.rootView = rootView;
    this.imGps = imGps;
    this.imgPin = imgPin;
    this.includeMap = includeMap;
    this.includeRegisterServiceOptions = includeRegisterServiceOptions;
    this.llMenu = llMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always the layout's own top view. When
    // attaching is requested, the addView below does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imGps;
      ImageView imGps = ViewBindings.findChildViewById(rootView, id);
      if (imGps == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.includeMap;
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.includeRegisterServiceOptions;
      View includeRegisterServiceOptions = ViewBindings.findChildViewById(rootView, id);
      if (includeRegisterServiceOptions == null) {
        break missingId;
      }
      // Bound only after the null check, so RegisterServiceOptionsBinding.bind always receives a
      // view that exists.
      RegisterServiceOptionsBinding binding_includeRegisterServiceOptions = RegisterServiceOptionsBinding.bind(includeRegisterServiceOptions);

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the cast assumes the layout's root is
      // a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, imGps, imgPin, binding_includeMap,
          binding_includeRegisterServiceOptions, llMenu);
    }
    // For example, when imGps and imgPin are found but includeMap is not, id still holds
    // R.id.includeMap, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

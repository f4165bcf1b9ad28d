package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ir.cybevik.customer.R;

/**
 * Binds R.layout.activity_luncher, whose root is the DrawerLayout drawerMenu itself, so rootView
 * and drawerMenu hold the same view.
 */
public final class ActivityLuncherBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerMenu;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  private ActivityLuncherBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerMenu,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerMenu = drawerMenu;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params written on the DrawerLayout in XML are dropped until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be handed to bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_luncher, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuncherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // drawerMenu is the layout root itself, so it is not looked up by id and cannot be
      // missing; the cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerMenu = (DrawerLayout) rootView;

      // Looked up first, so when both child views are missing the error names nav_host_fragment.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Casts the same object as drawerMenu above, which already succeeded, so it cannot fail
      // here.
      return new ActivityLuncherBinding((DrawerLayout) rootView, drawerMenu, navHostFragment,
          navView);
    }
    // Reached only by a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "ir.cybevik.customer:id/navView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

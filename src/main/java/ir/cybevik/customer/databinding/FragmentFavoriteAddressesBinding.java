/*
 * Gives typed access to the fragment_favorite_addresses layout: a RecyclerView, a LinearLayout and
 * an included action bar kept as an ActionBarBinding. inflate builds the tree and hands it to
 * bind, which resolves three ids in order and throws at the first missing one.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentFavoriteAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteAddressList;

  /**
   * Holds the binding that ActionBarBinding.bind builds from the view under R.id.included, not the
   * raw view.
   */
  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final LinearLayout llAddFavorite;

  private FragmentFavoriteAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteAddressList, @NonNull ActionBarBinding included,
      @NonNull LinearLayout llAddFavorite) {
    this.rootView = rootView;
    this.favoriteAddressList = favoriteAddressList;
    this.included = included;
    this.llAddFavorite = llAddFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterward, so bind gets the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id still in `id`.
    int id;
    missingId: {
      id = R.id.favoriteAddressList;
      RecyclerView favoriteAddressList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressList == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // An exception from ActionBarBinding.bind propagates from here rather than through the
      // missing-view exit.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.llAddFavorite;
      LinearLayout llAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llAddFavorite == null) {
        break missingId;
      }

      return new FragmentFavoriteAddressesBinding((ConstraintLayout) rootView, favoriteAddressList,
          binding_included, llAddFavorite);
    }
    // Example: if llAddFavorite is absent, the first two lookups succeed, id holds
    // R.id.llAddFavorite, and the message ends with a name of the form package:id/llAddFavorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

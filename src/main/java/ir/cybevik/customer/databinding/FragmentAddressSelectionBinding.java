/*
 * Gives typed access to the views of the fragment_address_selection layout: origin and two
 * destination inputs, a list, a loading indicator, and several containers, icons and labels.
 * inflate builds the tree and passes it to bind, which looks up sixteen ids under the root in
 * order and throws at the first missing one. One field, llChooseAddress, is never looked up; bind
 * takes it from the root view itself. Fields are final and set once by the private constructor.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.cybevik.customer.R;

public final class FragmentAddressSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtFirstDest;

  @NonNull
  public final EditText edtOrigin;

  @NonNull
  public final EditText edtSecondDest;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFirstDestIcon;

  @NonNull
  public final LinearLayout llAddSpecialAddress;

  /**
   * Refers to the very object held in rootView rather than to a child found by id, so any change
   * made through it changes the root.
   */
  @NonNull
  public final ConstraintLayout llChooseAddress;

  @NonNull
  public final LinearLayout llChooseFromMap;

  @NonNull
  public final RelativeLayout llFirsDest;

  @NonNull
  public final RelativeLayout llSecondDest;

  @NonNull
  public final AVLoadingIndicatorView loaderSearchAddress;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlInputs;

  @NonNull
  public final TextView txtAddSpecialAddress;

  @NonNull
  public final TextView txtChooseFromMap;

  @NonNull
  public final TextView txtFirstDestTitle;

  private FragmentAddressSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtFirstDest, @NonNull EditText edtOrigin, @NonNull EditText edtSecondDest,
      @NonNull RecyclerView favoriteList, @NonNull ImageView imgClose,
      @NonNull ImageView imgFirstDestIcon, @NonNull LinearLayout llAddSpecialAddress,
      @NonNull ConstraintLayout llChooseAddress, @NonNull LinearLayout llChooseFromMap,
      @NonNull RelativeLayout llFirsDest, @NonNull RelativeLayout llSecondDest,
      @NonNull AVLoadingIndicatorView loaderSearchAddress, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlInputs, @NonNull TextView txtAddSpecialAddress,
      @NonNull TextView txtChooseFromMap, @NonNull TextView txtFirstDestTitle) {
    this.rootView = rootView;
    this.edtFirstDest = edtFirstDest;
    this.edtOrigin = edtOrigin;
    this.edtSecondDest = edtSecondDest;
    this.favoriteList = favoriteList;
    this.imgClose = imgClose;
    this.imgFirstDestIcon = imgFirstDestIcon;
    this.llAddSpecialAddress = llAddSpecialAddress;
    this.llChooseAddress = llChooseAddress;
    this.llChooseFromMap = llChooseFromMap;
    this.llFirsDest = llFirsDest;
    this.llSecondDest = llSecondDest;
    this.loaderSearchAddress = loaderSearchAddress;
    this.rlClose = rlClose;
    this.rlInputs = rlInputs;
    this.txtAddSpecialAddress = txtAddSpecialAddress;
    this.txtChooseFromMap = txtChooseFromMap;
    this.txtFirstDestTitle = txtFirstDestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterward, so bind always sees the layout's own root. A
    // true attachToParent needs a non-null parent, while false leaves placing the view to the
    // caller.
    View root = inflater.inflate(R.layout.fragment_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id still in `id`.
    int id;
    missingId: {
      id = R.id.edtFirstDest;
      // The generic lookup casts to EditText here. A view under this id of another type throws
      // ClassCastException rather than counting as missing.
      EditText edtFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstDest == null) {
        break missingId;
      }

      id = R.id.edtOrigin;
      EditText edtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (edtOrigin == null) {
        break missingId;
      }

      id = R.id.edtSecondDest;
      EditText edtSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (edtSecondDest == null) {
        break missingId;
      }

      id = R.id.favoriteList;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgFirstDestIcon;
      ImageView imgFirstDestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstDestIcon == null) {
        break missingId;
      }

      id = R.id.llAddSpecialAddress;
      LinearLayout llAddSpecialAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddSpecialAddress == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, so this step can never trigger the
      // missing-view exit. id still holds R.id.llAddSpecialAddress across it, which does no harm
      // because no break happens before id is reassigned.
      ConstraintLayout llChooseAddress = (ConstraintLayout) rootView;

      id = R.id.llChooseFromMap;
      LinearLayout llChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (llChooseFromMap == null) {
        break missingId;
      }

      id = R.id.llFirsDest;
      RelativeLayout llFirsDest = ViewBindings.findChildViewById(rootView, id);
      if (llFirsDest == null) {
        break missingId;
      }

      id = R.id.llSecondDest;
      RelativeLayout llSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (llSecondDest == null) {
        break missingId;
      }

      id = R.id.loaderSearchAddress;
      // The cast targets the indicator's own library type, so the layout must declare that class
      // or a subclass under this id, or the assignment throws ClassCastException.
      AVLoadingIndicatorView loaderSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (loaderSearchAddress == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlInputs;
      RelativeLayout rlInputs = ViewBindings.findChildViewById(rootView, id);
      if (rlInputs == null) {
        break missingId;
      }

      id = R.id.txtAddSpecialAddress;
      TextView txtAddSpecialAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddSpecialAddress == null) {
        break missingId;
      }

      id = R.id.txtChooseFromMap;
      TextView txtChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseFromMap == null) {
        break missingId;
      }

      id = R.id.txtFirstDestTitle;
      TextView txtFirstDestTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstDestTitle == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as llChooseAddress, so the two constructor
      // arguments are the same object.
      return new FragmentAddressSelectionBinding((ConstraintLayout) rootView, edtFirstDest,
          edtOrigin, edtSecondDest, favoriteList, imgClose, imgFirstDestIcon, llAddSpecialAddress,
          llChooseAddress, llChooseFromMap, llFirsDest, llSecondDest, loaderSearchAddress, rlClose,
          rlInputs, txtAddSpecialAddress, txtChooseFromMap, txtFirstDestTitle);
    }
    // Example: if rlClose is absent, every earlier lookup succeeds and id holds R.id.rlClose when
    // the block is left. getResourceName then gives a name of the form package:id/rlClose, and the
    // thrown NullPointerException names only that view, since later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_register layout, whose root is a LinearLayout holding a button, two EditTexts
 * and a ViewFlipper. inflate builds the tree, and bind then finds the four required children in
 * order, throwing on the first one that is absent.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The layout root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText edtFamily;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ViewFlipper vfSignUp;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull EditText edtFamily, @NonNull EditText edtName, @NonNull ViewFlipper vfSignUp) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.edtFamily = edtFamily;
    this.edtName = edtName;
    this.vfSignUp = vfSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here. When attachToParent is true, the parent must be
    // non-null, and it receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtFamily;
      EditText edtFamily = ViewBindings.findChildViewById(rootView, id);
      if (edtFamily == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.vfSignUp;
      ViewFlipper vfSignUp = ViewBindings.findChildViewById(rootView, id);
      if (vfSignUp == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; by this point all four children
      // have been found.
      return new FragmentRegisterBinding((LinearLayout) rootView, btnSignUp, edtFamily, edtName,
          vfSignUp);
    }
    // For example, with btnSignUp and edtFamily found but edtName missing, id equals R.id.edtName,
    // and getResourceName turns it into the qualified name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

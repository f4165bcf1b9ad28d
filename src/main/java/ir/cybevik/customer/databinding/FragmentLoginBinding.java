/*
 * Exposes the views of the fragment_login layout as typed fields: two buttons, the mobile
 * EditText, an edit image, a PinView from the com.chaos.view library, four TextViews and four
 * ViewFlippers, under a ScrollView root. inflate creates the tree and hands it to bind. bind looks
 * up all thirteen children in a fixed order and constructs the object only when every one is
 * present, so callers never see a null field.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;

import ir.cybevik.customer.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView imgEdit;

  /**
   * PinView comes from the com.chaos.view library; its lookup works like the platform views, only
   * with this type as the cast target.
   */
  @NonNull
  public final PinView pin;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final ViewFlipper vfButtonLogin;

  @NonNull
  public final ViewFlipper vfLogin;

  @NonNull
  public final ViewFlipper vfSendCode;

  @NonNull
  public final ViewFlipper vfTime;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnSendCode,
      @NonNull Button btnSubmit, @NonNull EditText edtMobile, @NonNull ImageView imgEdit,
      @NonNull PinView pin, @NonNull TextView txtMobile, @NonNull TextView txtResendCode,
      @NonNull TextView txtRules, @NonNull TextView txtTimer, @NonNull ViewFlipper vfButtonLogin,
      @NonNull ViewFlipper vfLogin, @NonNull ViewFlipper vfSendCode, @NonNull ViewFlipper vfTime) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.edtMobile = edtMobile;
    this.imgEdit = imgEdit;
    this.pin = pin;
    this.txtMobile = txtMobile;
    this.txtResendCode = txtResendCode;
    this.txtRules = txtRules;
    this.txtTimer = txtTimer;
    this.vfButtonLogin = vfButtonLogin;
    this.vfLogin = vfLogin;
    this.vfSendCode = vfSendCode;
    this.vfTime = vfTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the ScrollView root, not the parent, reaches
    // bind. A non-null parent is required when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id before searching, so the break leaves id naming the first
    // missing view. If pin is absent, for example, id is R.id.pin, and txtMobile and everything
    // after it are never searched.
    missingId: {
      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.pin;
      PinView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtResendCode;
      TextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      id = R.id.txtRules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.vfButtonLogin;
      ViewFlipper vfButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (vfButtonLogin == null) {
        break missingId;
      }

      id = R.id.vfLogin;
      ViewFlipper vfLogin = ViewBindings.findChildViewById(rootView, id);
      if (vfLogin == null) {
        break missingId;
      }

      id = R.id.vfSendCode;
      ViewFlipper vfSendCode = ViewBindings.findChildViewById(rootView, id);
      if (vfSendCode == null) {
        break missingId;
      }

      id = R.id.vfTime;
      ViewFlipper vfTime = ViewBindings.findChildViewById(rootView, id);
      if (vfTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root must be a ScrollView; any other
      // root type throws ClassCastException at this cast.
      return new FragmentLoginBinding((ScrollView) rootView, btnSendCode, btnSubmit, edtMobile,
          imgEdit, pin, txtMobile, txtResendCode, txtRules, txtTimer, vfButtonLogin, vfLogin,
          vfSendCode, vfTime);
    }
    // Converts the failing id to its resource name for the message. The failure is signalled as a
    // NullPointerException instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

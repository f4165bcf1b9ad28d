/*
 * Binds the views of the fragment_financial layout to typed fields, so callers reach the submit
 * button, price entry, plus and minus images, three radio options inside a GridRadioGroup, the
 * online-payment row, the charge text and a nested action-bar binding without repeated id lookups.
 * Callers get an instance through an inflate method, which builds the view tree and passes it to
 * bind, or by calling bind on a tree they already have. bind resolves every required child before
 * it calls the private constructor, so a returned object never holds a null field.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;
import ir.cybevik.customer.customView.GridRadioGroup;

public final class FragmentFinancialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgChargeStatus;

  @NonNull
  public final ImageView imgMinus;

  /**
   * Holds a nested ActionBarBinding built from the included view rather than the view itself, so
   * the action bar's children are reached through this object.
   */
  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final GridRadioGroup priceGroup;

  @NonNull
  public final RelativeLayout rlOnlinePayment;

  @NonNull
  public final TextView txtCharge;

  private FragmentFinancialBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtPrice, @NonNull ImageView imgAdd, @NonNull ImageView imgChargeStatus,
      @NonNull ImageView imgMinus, @NonNull ActionBarBinding included,
      @NonNull RadioButton optionOne, @NonNull RadioButton optionThree,
      @NonNull RadioButton optionTwo, @NonNull GridRadioGroup priceGroup,
      @NonNull RelativeLayout rlOnlinePayment, @NonNull TextView txtCharge) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtPrice = edtPrice;
    this.imgAdd = imgAdd;
    this.imgChargeStatus = imgChargeStatus;
    this.imgMinus = imgMinus;
    this.included = included;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.priceGroup = priceGroup;
    this.rlOnlinePayment = rlOnlinePayment;
    this.txtCharge = txtCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the tree is left unattached.
   */
  @NonNull
  public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinancialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which is
    // what bind expects. The parent only supplies layout parameters, and attaching happens by hand
    // below. A caller passing true must also pass a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_financial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinancialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the shared variable before searching, so a break out of this
    // block leaves id naming the view that was not found. Views are checked in this fixed order
    // and only the first missing one is reported: if btnSubmit is found but edtPrice is not, id
    // equals R.id.edtPrice at the break, and the later views are never searched.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgChargeStatus;
      ImageView imgChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgChargeStatus == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to ActionBarBinding.bind; anything
      // that call throws is not caught here and leaves this method directly.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.optionOne;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionThree;
      RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      GridRadioGroup priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.rlOnlinePayment;
      RelativeLayout rlOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlinePayment == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type fails here with a ClassCastException.
      return new FragmentFinancialBinding((LinearLayout) rootView, btnSubmit, edtPrice, imgAdd,
          imgChargeStatus, imgMinus, binding_included, optionOne, optionThree, optionTwo,
          priceGroup, rlOnlinePayment, txtCharge);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view readably. A missing view is reported as a NullPointerException instead of
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_cargo_option layout: four text inputs with four
 * input layouts, a radio group with two radio buttons, a button, a view flipper and an included
 * action bar. inflate builds the tree and hands it to bind, which resolves fourteen ids under the
 * root in order and throws at the first missing one. The action bar is kept as an ActionBarBinding
 * rather than a raw view, and fields are final and set once by the private constructor.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.cybevik.customer.R;

public final class FragmentCargoOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout at its final return, so a
   * root of any other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInsertService;

  @NonNull
  public final TextInputEditText edtHouseNo;

  @NonNull
  public final TextInputEditText edtReceiverMobile;

  @NonNull
  public final TextInputEditText edtReceiverName;

  @NonNull
  public final TextInputEditText edtUnit;

  /**
   * Holds the binding that ActionBarBinding.bind builds from the view under R.id.included, not
   * that view itself.
   */
  @NonNull
  public final ActionBarBinding included;

  /**
   * bind looks up input1 to input4 and the four edit texts each by their own id. It never derives
   * one from the other, so every one of them must carry its id in the layout.
   */
  @NonNull
  public final TextInputLayout input1;

  @NonNull
  public final TextInputLayout input2;

  @NonNull
  public final TextInputLayout input3;

  @NonNull
  public final TextInputLayout input4;

  /**
   * rdoDest, rdoSource and rgPayer are also resolved separately, and bind does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rdoDest;

  @NonNull
  public final RadioButton rdoSource;

  @NonNull
  public final RadioGroup rgPayer;

  @NonNull
  public final ViewFlipper vfInsert;

  private FragmentCargoOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInsertService, @NonNull TextInputEditText edtHouseNo,
      @NonNull TextInputEditText edtReceiverMobile, @NonNull TextInputEditText edtReceiverName,
      @NonNull TextInputEditText edtUnit, @NonNull ActionBarBinding included,
      @NonNull TextInputLayout input1, @NonNull TextInputLayout input2,
      @NonNull TextInputLayout input3, @NonNull TextInputLayout input4,
      @NonNull RadioButton rdoDest, @NonNull RadioButton rdoSource, @NonNull RadioGroup rgPayer,
      @NonNull ViewFlipper vfInsert) {
    this.rootView = rootView;
    this.btnInsertService = btnInsertService;
    this.edtHouseNo = edtHouseNo;
    this.edtReceiverMobile = edtReceiverMobile;
    this.edtReceiverName = edtReceiverName;
    this.edtUnit = edtUnit;
    this.included = included;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.rdoDest = rdoDest;
    this.rdoSource = rdoSource;
    this.rgPayer = rgPayer;
    this.vfInsert = vfInsert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCargoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCargoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view, so bind receives the layout's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cargo_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCargoOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btnInsertService;
      Button btnInsertService = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertService == null) {
        break missingId;
      }

      id = R.id.edtHouseNo;
      TextInputEditText edtHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (edtHouseNo == null) {
        break missingId;
      }

      id = R.id.edtReceiverMobile;
      TextInputEditText edtReceiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtReceiverMobile == null) {
        break missingId;
      }

      id = R.id.edtReceiverName;
      TextInputEditText edtReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (edtReceiverName == null) {
        break missingId;
      }

      id = R.id.edtUnit;
      TextInputEditText edtUnit = ViewBindings.findChildViewById(rootView, id);
      if (edtUnit == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the included view is found. An exception from ActionBarBinding.bind
      // propagates from here instead of through the missing-view exit.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.input1;
      TextInputLayout input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      TextInputLayout input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      TextInputLayout input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputLayout input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.rdoDest;
      RadioButton rdoDest = ViewBindings.findChildViewById(rootView, id);
      if (rdoDest == null) {
        break missingId;
      }

      id = R.id.rdoSource;
      RadioButton rdoSource = ViewBindings.findChildViewById(rootView, id);
      if (rdoSource == null) {
        break missingId;
      }

      id = R.id.rgPayer;
      // The generic lookup casts to RadioGroup. A view with this id of another type throws
      // ClassCastException rather than being reported as missing.
      RadioGroup rgPayer = ViewBindings.findChildViewById(rootView, id);
      if (rgPayer == null) {
        break missingId;
      }

      id = R.id.vfInsert;
      ViewFlipper vfInsert = ViewBindings.findChildViewById(rootView, id);
      if (vfInsert == null) {
        break missingId;
      }

      return new FragmentCargoOptionBinding((LinearLayout) rootView, btnInsertService, edtHouseNo,
          edtReceiverMobile, edtReceiverName, edtUnit, binding_included, input1, input2, input3,
          input4, rdoDest, rdoSource, rgPayer, vfInsert);
    }
    // Example: if input3 is absent, id holds R.id.input3 when the block is left, and the message
    // ends with a name of the form package:id/input3. rdoDest and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

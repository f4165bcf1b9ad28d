/*
 * Gives typed access to the views of the fragment_pricing2 layout: a RecyclerView, three
 * CheckBoxes, a Spinner, a RadioGroup and two RadioButtons, LinearLayout rows, three ViewFlippers,
 * a button and a nested map binding. Both inflate overloads end in bind, which checks the
 * twenty-three required views one after another in a fixed order and stops at the first one it
 * cannot find. The private constructor runs only when all of them are present, so a built instance
 * holds no null view. Callers read and change the views through the public final fields, but the
 * fields themselves cannot be reassigned.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentPricing2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so the element with this id in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnDiscount;

  @NonNull
  public final Button btnSubmit;

  /**
   * No adapter is set on this RecyclerView here; the code that uses this binding must attach one
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView carList;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox chStopTime;

  @NonNull
  public final CheckBox chbDiscount;

  @NonNull
  public final CheckBox chbReturnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDiscountStatus;

  @NonNull
  public final ImageView imgNoteStatus;

  /**
   * The included map is exposed as its own binding object; its inner views are reached through it
   * rather than as fields of this class.
   */
  @NonNull
  public final MapBinding includeMap;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llRemoveSecondDestination;

  @NonNull
  public final LinearLayout llSearch2rdDestination;

  /**
   * options and trips are stored apart from radioGroup; whether they sit inside that group is
   * decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton options;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Spinner spStopTime;

  @NonNull
  public final RadioButton trips;

  @NonNull
  public final TextView txtAddNote;

  @NonNull
  public final TextView txtSelected2ndDestination;

  /**
   * This class only stores the three ViewFlipper fields and never sets a displayed child on any of
   * them, so which child shows first comes from the layout.
   */
  @NonNull
  public final ViewFlipper vfPricing;

  @NonNull
  public final ViewFlipper vfSecondDestination;

  @NonNull
  public final ViewFlipper vfSubmit;

  private FragmentPricing2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDiscount, @NonNull Button btnSubmit, @NonNull RecyclerView carList,
      @NonNull CardView cardView, @NonNull CheckBox chStopTime, @NonNull CheckBox chbDiscount,
      @NonNull CheckBox chbReturnBack, @NonNull ImageView imgBack,
      @NonNull ImageView imgDiscountStatus, @NonNull ImageView imgNoteStatus,
      @NonNull MapBinding includeMap, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llRemoveSecondDestination,
      @NonNull LinearLayout llSearch2rdDestination, @NonNull RadioButton options,
      @NonNull RadioGroup radioGroup, @NonNull Spinner spStopTime, @NonNull RadioButton trips,
      @NonNull TextView txtAddNote, @NonNull TextView txtSelected2ndDestination,
      @NonNull ViewFlipper vfPricing, @NonNull ViewFlipper vfSecondDestination,
      @NonNull ViewFlipper vfSubmit) {
    this.rootView = rootView;
    this.btnDiscount = btnDiscount;
    this.btnSubmit = btnSubmit;
    this.carList = carList;
    this.cardView = cardView;
    this.chStopTime = chStopTime;
    this.chbDiscount = chbDiscount;
    this.chbReturnBack = chbReturnBack;
    this.imgBack = imgBack;
    this.imgDiscountStatus = imgDiscountStatus;
    this.imgNoteStatus = imgNoteStatus;
    this.includeMap = includeMap;
    this.llNote = llNote;
    this.llRemoveSecondDestination = llRemoveSecondDestination;
    this.llSearch2rdDestination = llSearch2rdDestination;
    this.options = options;
    this.radioGroup = radioGroup;
    this.spStopTime = spStopTime;
    this.trips = trips;
    this.txtAddNote = txtAddNote;
    this.txtSelected2ndDestination = txtSelected2ndDestination;
    this.vfPricing = vfPricing;
    this.vfSecondDestination = vfSecondDestination;
    this.vfSubmit = vfSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricing2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricing2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout parameters. If attachToParent is true, parent must
    // be non-null, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.fragment_pricing2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricing2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDiscount;
      // The generic lookup is cast to the declared type at this assignment. A layout element of
      // another class with this id therefore fails with ClassCastException here rather than taking
      // the null branch.
      TextView btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.carList;
      RecyclerView carList = ViewBindings.findChildViewById(rootView, id);
      if (carList == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chStopTime;
      CheckBox chStopTime = ViewBindings.findChildViewById(rootView, id);
      if (chStopTime == null) {
        break missingId;
      }

      id = R.id.chbDiscount;
      CheckBox chbDiscount = ViewBindings.findChildViewById(rootView, id);
      if (chbDiscount == null) {
        break missingId;
      }

      id = R.id.chbReturnBack;
      CheckBox chbReturnBack = ViewBindings.findChildViewById(rootView, id);
      if (chbReturnBack == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDiscountStatus;
      ImageView imgDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscountStatus == null) {
        break missingId;
      }

      id = R.id.imgNoteStatus;
      ImageView imgNoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNoteStatus == null) {
        break missingId;
      }

      id = R.id.includeMap;
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      // The map include is bound partway through the sequence. If a later view such as llNote is
      // missing, the MapBinding just built is dropped along with everything else and the method
      // throws.
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llRemoveSecondDestination;
      LinearLayout llRemoveSecondDestination = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveSecondDestination == null) {
        break missingId;
      }

      id = R.id.llSearch2rdDestination;
      LinearLayout llSearch2rdDestination = ViewBindings.findChildViewById(rootView, id);
      if (llSearch2rdDestination == null) {
        break missingId;
      }

      id = R.id.options;
      RadioButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spStopTime;
      Spinner spStopTime = ViewBindings.findChildViewById(rootView, id);
      if (spStopTime == null) {
        break missingId;
      }

      id = R.id.trips;
      RadioButton trips = ViewBindings.findChildViewById(rootView, id);
      if (trips == null) {
        break missingId;
      }

      id = R.id.txtAddNote;
      TextView txtAddNote = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNote == null) {
        break missingId;
      }

      id = R.id.txtSelected2ndDestination;
      TextView txtSelected2ndDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected2ndDestination == null) {
        break missingId;
      }

      // Each of the three ViewFlipper ids is set just before its lookup, so the error path names
      // the exact flipper that was absent.
      id = R.id.vfPricing;
      ViewFlipper vfPricing = ViewBindings.findChildViewById(rootView, id);
      if (vfPricing == null) {
        break missingId;
      }

      id = R.id.vfSecondDestination;
      ViewFlipper vfSecondDestination = ViewBindings.findChildViewById(rootView, id);
      if (vfSecondDestination == null) {
        break missingId;
      }

      id = R.id.vfSubmit;
      ViewFlipper vfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vfSubmit == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly. Several neighbours share a
      // type (three CheckBoxes, two RadioButtons, three ViewFlippers), so swapping two of them
      // would still compile but wire the wrong view to a field.
      return new FragmentPricing2Binding((ConstraintLayout) rootView, btnDiscount, btnSubmit,
          carList, cardView, chStopTime, chbDiscount, chbReturnBack, imgBack, imgDiscountStatus,
          imgNoteStatus, binding_includeMap, llNote, llRemoveSecondDestination,
          llSearch2rdDestination, options, radioGroup, spStopTime, trips, txtAddNote,
          txtSelected2ndDestination, vfPricing, vfSecondDestination, vfSubmit);
    }
    // For example, if every view up to radioGroup is found but spStopTime is absent, the block is
    // left with id equal to R.id.spStopTime, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

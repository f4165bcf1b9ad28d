/*
 * Connects the views of the fragment_service_detailsv2 layout to typed, non-null fields so callers
 * never have to look them up by id themselves. The control path is inflate, then bind, then the
 * private constructor: inflate builds the view tree, bind finds each required view under the root
 * and fails on the first one it can't find, and the constructor stores the results. The two nested
 * layouts and the map layout are exposed as their own binding objects instead of as raw views.
 * After construction the object holds only final references, so every field points at the same
 * view for the life of the tree.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

/**
 * Instances can only be obtained through bind or the inflate overloads, because the constructor is
 * private. That means an existing object always has every field filled, since bind throws before
 * constructing if any view is missing.
 */
public final class FragmentServiceDetailsv2Binding implements ViewBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout inside bind. It is private and exposed only
   * through getRoot, which is what a fragment returns as its content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so only TextView members are available on it,
   * even though its name suggests a button.
   */
  @NonNull
  public final TextView btnDiscount;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnSubmitOptions;

  @NonNull
  public final CheckBox chStopTime;

  @NonNull
  public final CheckBox chbDiscount;

  @NonNull
  public final CheckBox chbReturnBack;

  @NonNull
  public final ImageView imgAddOnlineCharge;

  @NonNull
  public final ImageView imgAddService;

  @NonNull
  public final ImageView imgDiscountStatus;

  @NonNull
  public final ImageView imgDriver;

  @NonNull
  public final ImageView imgReduceOnlineCharge;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Holds the binding built from the first included view, not the view itself. Its inner views are
   * reached through this object, and its root is reached through its own getRoot.
   */
  @NonNull
  public final PlaqueBinding include;

  /**
   * A second binding of the same PlaqueBinding type, built from a different include root. Its
   * inner views are therefore distinct objects from those in include, even where the ids are the
   * same.
   */
  @NonNull
  public final PlaqueBinding include1;

  /**
   * Binding for the included map layout, created in bind from the view found under
   * includeMapDetails.
   */
  @NonNull
  public final MapBinding includeMapDetails;

  @NonNull
  public final RadioButton information;

  /**
   * Typed as plain View, so only base View operations such as visibility and layout changes are
   * available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineInfo;

  @NonNull
  public final LinearLayout llAddresses;

  @NonNull
  public final LinearLayout llCallInfo;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llChangeWay;

  @NonNull
  public final LinearLayout llDrawerMenu;

  @NonNull
  public final LinearLayout llFirstDest;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llPrices;

  /**
   * Typed as ConstraintLayout, unlike the other ll-prefixed containers, which are LinearLayouts.
   * Code that treats it as a LinearLayout would not compile.
   */
  @NonNull
  public final ConstraintLayout llRequestNewService;

  @NonNull
  public final LinearLayout llSecondDest;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RadioButton options;

  @NonNull
  public final RadioButton payment;

  /**
   * A RadioGroup only keeps single selection among RadioButtons that are its descendants. Which of
   * the RadioButton fields sit inside this group is set by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCash;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RelativeLayout rlChoosePrice;

  /**
   * The Spinner's entries come from whatever adapter the caller sets. This class only provides the
   * reference.
   */
  @NonNull
  public final Spinner spStopTime;

  @NonNull
  public final TextView titleIran;

  @NonNull
  public final TextView txtCarModel;

  @NonNull
  public final TextView txtChar;

  @NonNull
  public final TextView txtCharge;

  @NonNull
  public final TextView txtDriverNameInfo;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtFiveMotorCycle;

  @NonNull
  public final TextView txtIran;

  @NonNull
  public final TextView txtOnlineCharge;

  @NonNull
  public final TextView txtOriginAddress;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSecondDest;

  @NonNull
  public final TextView txtServicePrice;

  @NonNull
  public final TextView txtServicePriceInfo;

  @NonNull
  public final TextView txtStatusInfo;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtThreeMotorCycle;

  @NonNull
  public final TextView txtToPay;

  @NonNull
  public final TextView txtTwo;

  /**
   * Each ViewFlipper shows one child at a time. Callers switch between children by index, for
   * example with setDisplayedChild, and the indexes depend on the child order in the layout.
   */
  @NonNull
  public final ViewFlipper vfDriverInfo;

  @NonNull
  public final ViewFlipper vfLicense;

  @NonNull
  public final ViewFlipper vfPrice;

  @NonNull
  public final ViewFlipper vfSubmit;

  /**
   * Only bind calls this constructor, after it has checked that every argument is non-null. The
   * parameter order must match the argument order in bind exactly. Because many neighbouring
   * parameters share a type, such as the TextViews, swapping two of them would still compile but
   * would wire the wrong views.
   */
  private FragmentServiceDetailsv2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDiscount, @NonNull Button btnSubmit, @NonNull Button btnSubmitOptions,
      @NonNull CheckBox chStopTime, @NonNull CheckBox chbDiscount, @NonNull CheckBox chbReturnBack,
      @NonNull ImageView imgAddOnlineCharge, @NonNull ImageView imgAddService,
      @NonNull ImageView imgDiscountStatus, @NonNull ImageView imgDriver,
      @NonNull ImageView imgReduceOnlineCharge, @NonNull ImageView imgStatus,
      @NonNull PlaqueBinding include, @NonNull PlaqueBinding include1,
      @NonNull MapBinding includeMapDetails, @NonNull RadioButton information, @NonNull View line,
      @NonNull View lineInfo, @NonNull LinearLayout llAddresses, @NonNull LinearLayout llCallInfo,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llChangeWay,
      @NonNull LinearLayout llDrawerMenu, @NonNull LinearLayout llFirstDest,
      @NonNull LinearLayout llOrigin, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llPrices, @NonNull ConstraintLayout llRequestNewService,
      @NonNull LinearLayout llSecondDest, @NonNull LinearLayout llShare,
      @NonNull RadioButton options, @NonNull RadioButton payment,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCash, @NonNull RadioButton rbOnline,
      @NonNull RelativeLayout rlChoosePrice, @NonNull Spinner spStopTime,
      @NonNull TextView titleIran, @NonNull TextView txtCarModel, @NonNull TextView txtChar,
      @NonNull TextView txtCharge, @NonNull TextView txtDriverNameInfo,
      @NonNull TextView txtFirstDest, @NonNull TextView txtFiveMotorCycle,
      @NonNull TextView txtIran, @NonNull TextView txtOnlineCharge,
      @NonNull TextView txtOriginAddress, @NonNull TextView txtPayment, @NonNull TextView txtPrice,
      @NonNull TextView txtSecondDest, @NonNull TextView txtServicePrice,
      @NonNull TextView txtServicePriceInfo, @NonNull TextView txtStatusInfo,
      @NonNull TextView txtThree, @NonNull TextView txtThreeMotorCycle, @NonNull TextView txtToPay,
      @NonNull TextView txtTwo, @NonNull ViewFlipper vfDriverInfo, @NonNull ViewFlipper vfLicense,
      @NonNull ViewFlipper vfPrice, @NonNull ViewFlipper vfSubmit) {
    // Each assignment below copies one argument into the field of the same name. The object adds
    // no behaviour beyond holding these references.
    this.rootView = rootView;
    this.btnDiscount = btnDiscount;
    this.btnSubmit = btnSubmit;
    this.btnSubmitOptions = btnSubmitOptions;
    this.chStopTime = chStopTime;
    this.chbDiscount = chbDiscount;
    this.chbReturnBack = chbReturnBack;
    this.imgAddOnlineCharge = imgAddOnlineCharge;
    this.imgAddService = imgAddService;
    this.imgDiscountStatus = imgDiscountStatus;
    this.imgDriver = imgDriver;
    this.imgReduceOnlineCharge = imgReduceOnlineCharge;
    this.imgStatus = imgStatus;
    this.include = include;
    this.include1 = include1;
    this.includeMapDetails = includeMapDetails;
    this.information = information;
    this.line = line;
    this.lineInfo = lineInfo;
    this.llAddresses = llAddresses;
    this.llCallInfo = llCallInfo;
    this.llCancel = llCancel;
    this.llChangeWay = llChangeWay;
    this.llDrawerMenu = llDrawerMenu;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.llPayment = llPayment;
    this.llPrices = llPrices;
    this.llRequestNewService = llRequestNewService;
    this.llSecondDest = llSecondDest;
    this.llShare = llShare;
    this.options = options;
    this.payment = payment;
    this.radioGroup = radioGroup;
    this.rbCash = rbCash;
    this.rbOnline = rbOnline;
    this.rlChoosePrice = rlChoosePrice;
    this.spStopTime = spStopTime;
    this.titleIran = titleIran;
    this.txtCarModel = txtCarModel;
    this.txtChar = txtChar;
    this.txtCharge = txtCharge;
    this.txtDriverNameInfo = txtDriverNameInfo;
    this.txtFirstDest = txtFirstDest;
    this.txtFiveMotorCycle = txtFiveMotorCycle;
    this.txtIran = txtIran;
    this.txtOnlineCharge = txtOnlineCharge;
    this.txtOriginAddress = txtOriginAddress;
    this.txtPayment = txtPayment;
    this.txtPrice = txtPrice;
    this.txtSecondDest = txtSecondDest;
    this.txtServicePrice = txtServicePrice;
    this.txtServicePriceInfo = txtServicePriceInfo;
    this.txtStatusInfo = txtStatusInfo;
    this.txtThree = txtThree;
    this.txtThreeMotorCycle = txtThreeMotorCycle;
    this.txtToPay = txtToPay;
    this.txtTwo = txtTwo;
    this.vfDriverInfo = vfDriverInfo;
    this.vfLicense = vfLicense;
    this.vfPrice = vfPrice;
    this.vfSubmit = vfSubmit;
  }

  /**
   * Returns the same root object that bind received, so it can be attached to a parent or returned
   * from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload that passes a null parent and false for attachToParent. With no parent
   * to inherit layout parameters from, the root's own layout attributes are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentServiceDetailsv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both paths share the same inflate-then-bind
    // sequence.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true with a
   * null parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentServiceDetailsv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false. With true, inflate would return
    // the parent instead of the inflated root, and bind needs the inflated root. The parent is
    // still passed so the root gets layout parameters generated by that parent.
    View root = inflater.inflate(R.layout.fragment_service_detailsv2, parent, false);
    // Attaching by hand after inflation gives the same result as attaching during inflation, while
    // still keeping a reference to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is missing from the inflated layout, bind throws and no binding is
    // returned, even if the root has already been added to the parent.
    return bind(root);
  }

  /**
   * This method can also bind a view tree that was inflated elsewhere, as long as that tree
   * contains every required id and its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentServiceDetailsv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after the block.
    // The id variable keeps the last id that was tried, so after a break it names exactly the view
    // that was missing.
    missingId: {
      // Lookups run in a fixed order, and the first missing view stops the search. For example, if
      // btnDiscount is found but btnSubmit is not, the break happens with id still set to
      // R.id.btnSubmit, so only that name is reported even if later views are also missing.
      id = R.id.btnDiscount;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches. The result is assigned to the declared widget type, so a view of an
      // incompatible class under this id would fail with a ClassCastException here rather than
      // with the missing-view error.
      TextView btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmitOptions;
      Button btnSubmitOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOptions == null) {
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

      id = R.id.imgAddOnlineCharge;
      ImageView imgAddOnlineCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOnlineCharge == null) {
        break missingId;
      }

      id = R.id.imgAddService;
      ImageView imgAddService = ViewBindings.findChildViewById(rootView, id);
      if (imgAddService == null) {
        break missingId;
      }

      id = R.id.imgDiscountStatus;
      ImageView imgDiscountStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscountStatus == null) {
        break missingId;
      }

      id = R.id.imgDriver;
      ImageView imgDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.imgReduceOnlineCharge;
      ImageView imgReduceOnlineCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgReduceOnlineCharge == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // An included layout is first found as a plain View. It is only handed to its own binding
      // after the null check, so the nested bind never receives null.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // PlaqueBinding.bind receives the root of the first include. The resulting binding, not the
      // raw view, is what the constructor stores in the include field.
      PlaqueBinding includeBinding = PlaqueBinding.bind(include);

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // The same binding type as above, applied to a different root. Both nested bindings
      // therefore exist independently.
      PlaqueBinding include1Binding = PlaqueBinding.bind(include1);

      id = R.id.includeMapDetails;
      View includeMapDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeMapDetails == null) {
        break missingId;
      }
      // The map include is bound in the same way. Any failure inside MapBinding.bind is raised
      // from here, before the remaining lookups run.
      MapBinding includeMapDetailsBinding = MapBinding.bind(includeMapDetails);

      id = R.id.information;
      RadioButton information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineInfo;
      View lineInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineInfo == null) {
        break missingId;
      }

      id = R.id.llAddresses;
      LinearLayout llAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llAddresses == null) {
        break missingId;
      }

      id = R.id.llCallInfo;
      LinearLayout llCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCallInfo == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llChangeWay;
      LinearLayout llChangeWay = ViewBindings.findChildViewById(rootView, id);
      if (llChangeWay == null) {
        break missingId;
      }

      id = R.id.llDrawerMenu;
      LinearLayout llDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerMenu == null) {
        break missingId;
      }

      id = R.id.llFirstDest;
      LinearLayout llFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (llFirstDest == null) {
        break missingId;
      }

      id = R.id.llOrigin;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.llPrices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.llRequestNewService;
      ConstraintLayout llRequestNewService = ViewBindings.findChildViewById(rootView, id);
      if (llRequestNewService == null) {
        break missingId;
      }

      id = R.id.llSecondDest;
      LinearLayout llSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (llSecondDest == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.options;
      RadioButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.payment;
      RadioButton payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbCash;
      RadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.rbOnline;
      RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rlChoosePrice;
      RelativeLayout rlChoosePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlChoosePrice == null) {
        break missingId;
      }

      id = R.id.spStopTime;
      Spinner spStopTime = ViewBindings.findChildViewById(rootView, id);
      if (spStopTime == null) {
        break missingId;
      }

      id = R.id.titleIran;
      TextView titleIran = ViewBindings.findChildViewById(rootView, id);
      if (titleIran == null) {
        break missingId;
      }

      id = R.id.txtCarModel;
      TextView txtCarModel = ViewBindings.findChildViewById(rootView, id);
      if (txtCarModel == null) {
        break missingId;
      }

      id = R.id.txtChar;
      TextView txtChar = ViewBindings.findChildViewById(rootView, id);
      if (txtChar == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txtDriverNameInfo;
      TextView txtDriverNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverNameInfo == null) {
        break missingId;
      }

      id = R.id.txtFirstDest;
      TextView txtFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstDest == null) {
        break missingId;
      }

      id = R.id.txtFiveMotorCycle;
      TextView txtFiveMotorCycle = ViewBindings.findChildViewById(rootView, id);
      if (txtFiveMotorCycle == null) {
        break missingId;
      }

      id = R.id.txtIran;
      TextView txtIran = ViewBindings.findChildViewById(rootView, id);
      if (txtIran == null) {
        break missingId;
      }

      id = R.id.txtOnlineCharge;
      TextView txtOnlineCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineCharge == null) {
        break missingId;
      }

      id = R.id.txtOriginAddress;
      TextView txtOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginAddress == null) {
        break missingId;
      }

      id = R.id.txtPayment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSecondDest;
      TextView txtSecondDest = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondDest == null) {
        break missingId;
      }

      id = R.id.txtServicePrice;
      TextView txtServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtServicePrice == null) {
        break missingId;
      }

      id = R.id.txtServicePriceInfo;
      TextView txtServicePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtServicePriceInfo == null) {
        break missingId;
      }

      id = R.id.txtStatusInfo;
      TextView txtStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusInfo == null) {
        break missingId;
      }

      id = R.id.txtThree;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txtThreeMotorCycle;
      TextView txtThreeMotorCycle = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeMotorCycle == null) {
        break missingId;
      }

      id = R.id.txtToPay;
      TextView txtToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtToPay == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      id = R.id.vfDriverInfo;
      ViewFlipper vfDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (vfDriverInfo == null) {
        break missingId;
      }

      id = R.id.vfLicense;
      ViewFlipper vfLicense = ViewBindings.findChildViewById(rootView, id);
      if (vfLicense == null) {
        break missingId;
      }

      id = R.id.vfPrice;
      ViewFlipper vfPrice = ViewBindings.findChildViewById(rootView, id);
      if (vfPrice == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return statement below means every lookup in
      // the block succeeded.
      id = R.id.vfSubmit;
      ViewFlipper vfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vfSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root class would
      // throw a ClassCastException here, even though every child lookup passed.
      return new FragmentServiceDetailsv2Binding((ConstraintLayout) rootView, btnDiscount,
          btnSubmit, btnSubmitOptions, chStopTime, chbDiscount, chbReturnBack, imgAddOnlineCharge,
          imgAddService, imgDiscountStatus, imgDriver, imgReduceOnlineCharge, imgStatus,
          includeBinding, include1Binding, includeMapDetailsBinding, information, line, lineInfo,
          llAddresses, llCallInfo, llCancel, llChangeWay, llDrawerMenu, llFirstDest, llOrigin,
          llPayment, llPrices, llRequestNewService, llSecondDest, llShare, options, payment,
          radioGroup, rbCash, rbOnline, rlChoosePrice, spStopTime, titleIran, txtCarModel, txtChar,
          txtCharge, txtDriverNameInfo, txtFirstDest, txtFiveMotorCycle, txtIran, txtOnlineCharge,
          txtOriginAddress, txtPayment, txtPrice, txtSecondDest, txtServicePrice, txtServicePriceInfo,
          txtStatusInfo, txtThree, txtThreeMotorCycle, txtToPay, txtTwo, vfDriverInfo, vfLicense,
          vfPrice, vfSubmit);
    }
    // This line is reached only through a break, with id holding the first missing id.
    // getResourceName turns it into a readable package:type/entry name for the message. This local
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message names the missing id, so a
    // caller sees the exact view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

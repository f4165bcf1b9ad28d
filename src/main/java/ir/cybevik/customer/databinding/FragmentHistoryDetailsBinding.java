/*
 * Exposes the views of the fragment_history_details layout as typed fields: an address card, two
 * nested bindings (one for an included map layout, one for the action bar), three LinearLayout
 * sections, a RatingBar and six TextViews. inflate creates the tree and calls bind, which looks up
 * all fourteen children in a fixed order. bind builds the object only when every one is present
 * and otherwise throws, so callers can use any field without a null check.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdShowAddress;

  /**
   * Holds the MapBinding of the included map layout, not a raw View, so the map's own children are
   * reached through this nested object.
   */
  @NonNull
  public final MapBinding includeMap;

  /**
   * Holds the nested action-bar binding in the same way as includeMap.
   */
  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llServiceOption;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txtCarDetails;

  @NonNull
  public final TextView txtDriverName;

  @NonNull
  public final TextView txtReturnBack;

  @NonNull
  public final TextView txtServicePrice;

  @NonNull
  public final TextView txtServiceType;

  @NonNull
  public final TextView txtStopTime;

  private FragmentHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdShowAddress, @NonNull MapBinding includeMap,
      @NonNull ActionBarBinding included, @NonNull LinearLayout llCar,
      @NonNull LinearLayout llService, @NonNull LinearLayout llServiceOption,
      @NonNull RatingBar ratingBar, @NonNull TextView txtCarDetails,
      @NonNull TextView txtDriverName, @NonNull TextView txtReturnBack,
      @NonNull TextView txtServicePrice, @NonNull TextView txtServiceType,
      @NonNull TextView txtStopTime) {
    this.rootView = rootView;
    this.cdShowAddress = cdShowAddress;
    this.includeMap = includeMap;
    this.included = included;
    this.llCar = llCar;
    this.llService = llService;
    this.llServiceOption = llServiceOption;
    this.ratingBar = ratingBar;
    this.txtCarDetails = txtCarDetails;
    this.txtDriverName = txtDriverName;
    this.txtReturnBack = txtReturnBack;
    this.txtServicePrice = txtServicePrice;
    this.txtServiceType = txtServiceType;
    this.txtStopTime = txtStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, so its return value is the layout root that bind
    // needs. Attaching is done separately below, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before every search, when a check breaks out of this block id holds the
    // first absent view. If txtDriverName is missing, for instance, every earlier lookup has
    // succeeded, id is R.id.txtDriverName, and the remaining TextViews are skipped.
    missingId: {
      id = R.id.cdShowAddress;
      CardView cdShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (cdShowAddress == null) {
        break missingId;
      }

      id = R.id.includeMap;
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      // MapBinding.bind runs before the later children are checked. If a later view such as llCar
      // is missing, the map binding already built is dropped when the exception is thrown.
      // Exceptions from MapBinding.bind itself are not caught here.
      MapBinding binding_includeMap = MapBinding.bind(includeMap);

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The second nested binding follows the same pattern: the include root must be found first,
      // then ActionBarBinding.bind wraps it.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.llCar;
      LinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llServiceOption;
      LinearLayout llServiceOption = ViewBindings.findChildViewById(rootView, id);
      if (llServiceOption == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txtCarDetails;
      TextView txtCarDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtCarDetails == null) {
        break missingId;
      }

      id = R.id.txtDriverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      id = R.id.txtReturnBack;
      TextView txtReturnBack = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnBack == null) {
        break missingId;
      }

      id = R.id.txtServicePrice;
      TextView txtServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtServicePrice == null) {
        break missingId;
      }

      id = R.id.txtServiceType;
      TextView txtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceType == null) {
        break missingId;
      }

      id = R.id.txtStopTime;
      TextView txtStopTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStopTime == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires a LinearLayout root; a
      // different root type fails here with ClassCastException.
      return new FragmentHistoryDetailsBinding((LinearLayout) rootView, cdShowAddress, binding_includeMap,
          binding_included, llCar, llService, llServiceOption, ratingBar, txtCarDetails, txtDriverName,
          txtReturnBack, txtServicePrice, txtServiceType, txtStopTime);
    }
    // The resource entry name is looked up only on the failure path. The NullPointerException
    // carries that name so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

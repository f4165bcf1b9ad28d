/*
 * Binds the register_service_options layout, whose root is a CardView, to typed fields for its
 * list, button, images, linear layouts, text views and view flippers. inflate creates the view and
 * may add it to a parent, then bind resolves each child by id in a fixed order, stopping at the
 * first missing one and throwing with its resource name. The root is exposed twice, through
 * getRoot and through cdShowAddress, so that field needs no lookup. All fields are final and are
 * set once, in the private constructor that only bind calls.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

/**
 * Every public field is non-null once bind returns, since bind either finds each view or throws.
 */
public final class RegisterServiceOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final Button btnSubmit2rdDestination;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CardView cdShowAddress;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgSearch2rdDestination;

  /**
   * Typed only as View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAddresses;

  @NonNull
  public final LinearLayout llFirstDest;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llSearchDestination;

  @NonNull
  public final LinearLayout llSearchOrigin;

  @NonNull
  public final TextView txt2rdDestination;

  @NonNull
  public final TextView txtChangeOrigin;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtFirstDest;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtOriginAddress;

  @NonNull
  public final TextView txtSelectOrigin;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubmitDestination;

  @NonNull
  public final TextView txtSubmitOrigin;

  /**
   * Each flipper field is found by id, and the view with that id must be a ViewFlipper, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewFlipper vf2rdDestination;

  @NonNull
  public final ViewFlipper vfDestination;

  @NonNull
  public final ViewFlipper vfDestinationSelector;

  @NonNull
  public final ViewFlipper vfMainFragment;

  @NonNull
  public final ViewFlipper vfOrigin;

  @NonNull
  public final ViewFlipper vfSelector;

  /**
   * Stores views that bind has already resolved; argument order must match the return statement in
   * bind, because many neighbouring parameters share a type and a swap would still compile.
   */
  private RegisterServiceOptionsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView addressList, @NonNull Button btnSubmit2rdDestination,
      @NonNull CardView cdShowAddress, @NonNull ImageView imgExpand,
      @NonNull ImageView imgSearch2rdDestination, @NonNull View line,
      @NonNull LinearLayout llAddresses, @NonNull LinearLayout llFirstDest,
      @NonNull LinearLayout llOrigin, @NonNull LinearLayout llSearchDestination,
      @NonNull LinearLayout llSearchOrigin, @NonNull TextView txt2rdDestination,
      @NonNull TextView txtChangeOrigin, @NonNull TextView txtDestination,
      @NonNull TextView txtFirstDest, @NonNull TextView txtOrigin,
      @NonNull TextView txtOriginAddress, @NonNull TextView txtSelectOrigin,
      @NonNull TextView txtStatus, @NonNull TextView txtSubmitDestination,
      @NonNull TextView txtSubmitOrigin, @NonNull ViewFlipper vf2rdDestination,
      @NonNull ViewFlipper vfDestination, @NonNull ViewFlipper vfDestinationSelector,
      @NonNull ViewFlipper vfMainFragment, @NonNull ViewFlipper vfOrigin,
      @NonNull ViewFlipper vfSelector) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.btnSubmit2rdDestination = btnSubmit2rdDestination;
    this.cdShowAddress = cdShowAddress;
    this.imgExpand = imgExpand;
    this.imgSearch2rdDestination = imgSearch2rdDestination;
    this.line = line;
    this.llAddresses = llAddresses;
    this.llFirstDest = llFirstDest;
    this.llOrigin = llOrigin;
    this.llSearchDestination = llSearchDestination;
    this.llSearchOrigin = llSearchOrigin;
    this.txt2rdDestination = txt2rdDestination;
    this.txtChangeOrigin = txtChangeOrigin;
    this.txtDestination = txtDestination;
    this.txtFirstDest = txtFirstDest;
    this.txtOrigin = txtOrigin;
    this.txtOriginAddress = txtOriginAddress;
    this.txtSelectOrigin = txtSelectOrigin;
    this.txtStatus = txtStatus;
    this.txtSubmitDestination = txtSubmitDestination;
    this.txtSubmitOrigin = txtSubmitOrigin;
    this.vf2rdDestination = vf2rdDestination;
    this.vfDestination = vfDestination;
    this.vfDestinationSelector = vfDestinationSelector;
    this.vfMainFragment = vfMainFragment;
    this.vfOrigin = vfOrigin;
    this.vfSelector = vfSelector;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView the binding was built from, the same object held by cdShowAddress.
    return rootView;
  }

  @NonNull
  public static RegisterServiceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterServiceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params; attaching stays manual, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.register_service_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterServiceOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // id is updated before each lookup, so after any break it names the view that was not found;
    // e.g. if every view up to llOrigin exists but llSearchDestination does not, the message names
    // llSearchDestination and none of the later lookups run.
    missingId: {
      id = R.id.addressList;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; an id bound to another widget class throws ClassCastException rather than
      // breaking out.
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.btnSubmit2rdDestination;
      Button btnSubmit2rdDestination = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit2rdDestination == null) {
        break missingId;
      }

      // Casts the root directly instead of searching by id; if the root is not a CardView,
      // ClassCastException is thrown here, before any later lookup.
      CardView cdShowAddress = (CardView) rootView;

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgSearch2rdDestination;
      ImageView imgSearch2rdDestination = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch2rdDestination == null) {
        break missingId;
      }

      id = R.id.line;
      // line has no narrower type, so only the presence of the id is checked.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAddresses;
      LinearLayout llAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llAddresses == null) {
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

      id = R.id.llSearchDestination;
      LinearLayout llSearchDestination = ViewBindings.findChildViewById(rootView, id);
      if (llSearchDestination == null) {
        break missingId;
      }

      id = R.id.llSearchOrigin;
      LinearLayout llSearchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOrigin == null) {
        break missingId;
      }

      // The lookups follow the same order as the constructor's parameters, and that order decides
      // which missing view is reported when several are absent.
      id = R.id.txt2rdDestination;
      TextView txt2rdDestination = ViewBindings.findChildViewById(rootView, id);
      if (txt2rdDestination == null) {
        break missingId;
      }

      id = R.id.txtChangeOrigin;
      TextView txtChangeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeOrigin == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtFirstDest;
      TextView txtFirstDest = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstDest == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtOriginAddress;
      TextView txtOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginAddress == null) {
        break missingId;
      }

      id = R.id.txtSelectOrigin;
      TextView txtSelectOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOrigin == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtSubmitDestination;
      TextView txtSubmitDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitDestination == null) {
        break missingId;
      }

      id = R.id.txtSubmitOrigin;
      TextView txtSubmitOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitOrigin == null) {
        break missingId;
      }

      id = R.id.vf2rdDestination;
      // The flipper lookups come last, so a missing flipper is reported only after every text view
      // has been found.
      ViewFlipper vf2rdDestination = ViewBindings.findChildViewById(rootView, id);
      if (vf2rdDestination == null) {
        break missingId;
      }

      id = R.id.vfDestination;
      ViewFlipper vfDestination = ViewBindings.findChildViewById(rootView, id);
      if (vfDestination == null) {
        break missingId;
      }

      id = R.id.vfDestinationSelector;
      ViewFlipper vfDestinationSelector = ViewBindings.findChildViewById(rootView, id);
      if (vfDestinationSelector == null) {
        break missingId;
      }

      id = R.id.vfMainFragment;
      ViewFlipper vfMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (vfMainFragment == null) {
        break missingId;
      }

      id = R.id.vfOrigin;
      ViewFlipper vfOrigin = ViewBindings.findChildViewById(rootView, id);
      if (vfOrigin == null) {
        break missingId;
      }

      id = R.id.vfSelector;
      ViewFlipper vfSelector = ViewBindings.findChildViewById(rootView, id);
      if (vfSelector == null) {
        break missingId;
      }

      // Every argument here is non-null, because each lookup that could return null either broke
      // out above or was taken from the root.
      return new RegisterServiceOptionsBinding((CardView) rootView, addressList,
          btnSubmit2rdDestination, cdShowAddress, imgExpand, imgSearch2rdDestination, line,
          llAddresses, llFirstDest, llOrigin, llSearchDestination, llSearchOrigin,
          txt2rdDestination, txtChangeOrigin, txtDestination, txtFirstDest, txtOrigin,
          txtOriginAddress, txtSelectOrigin, txtStatus, txtSubmitDestination, txtSubmitOrigin,
          vf2rdDestination, vfDestination, vfDestinationSelector, vfMainFragment, vfOrigin,
          vfSelector);
    }
    // Reached only by a break; id still holds the failed lookup's id, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

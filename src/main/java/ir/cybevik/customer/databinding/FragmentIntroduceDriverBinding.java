/*
 * Binds the fragment_introduce_driver layout: a nested action-bar binding and two TextViews,
 * resolved once and kept in final fields. Instances come from inflate, which builds the tree and
 * calls bind, or from bind on an existing tree. bind throws a NullPointerException naming the
 * first child it cannot find, so a returned binding never has a null field.
 */
package ir.cybevik.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.cybevik.customer.R;

public final class FragmentIntroduceDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding included;

  @NonNull
  public final TextView txtPlane;

  @NonNull
  public final TextView txtRegisterDriver;

  private FragmentIntroduceDriverBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding included, @NonNull TextView txtPlane,
      @NonNull TextView txtRegisterDriver) {
    this.rootView = rootView;
    this.included = included;
    this.txtPlane = txtPlane;
    this.txtRegisterDriver = txtRegisterDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_introduce_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable is updated before each search. For example, a missing txtPlane leaves
    // id as R.id.txtPlane at the break, and txtRegisterDriver is not searched.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // ActionBarBinding.bind wraps the included view; anything it throws passes straight out of
      // this method.
      ActionBarBinding binding_included = ActionBarBinding.bind(included);

      id = R.id.txtPlane;
      TextView txtPlane = ViewBindings.findChildViewById(rootView, id);
      if (txtPlane == null) {
        break missingId;
      }

      id = R.id.txtRegisterDriver;
      TextView txtRegisterDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterDriver == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentIntroduceDriverBinding((LinearLayout) rootView, binding_included, txtPlane,
          txtRegisterDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

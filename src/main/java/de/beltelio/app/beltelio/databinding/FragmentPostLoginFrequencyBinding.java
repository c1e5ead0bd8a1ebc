/*
 * Binds the post-login frequency screen: a forward Button, four LinearLayout frequency options
 * each paired with a TextView, a title ImageView and a LinearLayout grouping the options. Unlike
 * the other bindings here, the root is kept as a plain View, so bind accepts a root of any view
 * type and performs no cast. Inflation and binding follow the same path as the others. inflate
 * produces the root, bind resolves eleven children by id in order, and the first absent one aborts
 * with a NullPointerException naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginFrequencyBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers callers no layout-specific methods.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnForward;

  /**
   * Declared as LinearLayout, so only View and LinearLayout methods are available through this
   * field and its three siblings.
   */
  @NonNull
  public final LinearLayout btnFrequency1;

  @NonNull
  public final LinearLayout btnFrequency2;

  @NonNull
  public final LinearLayout btnFrequency3;

  @NonNull
  public final LinearLayout btnFrequency4;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutGroupFrequency;

  @NonNull
  public final TextView txtFrequency1;

  @NonNull
  public final TextView txtFrequency2;

  @NonNull
  public final TextView txtFrequency3;

  @NonNull
  public final TextView txtFrequency4;

  private FragmentPostLoginFrequencyBinding(@NonNull View rootView, @NonNull Button btnForward,
      @NonNull LinearLayout btnFrequency1, @NonNull LinearLayout btnFrequency2,
      @NonNull LinearLayout btnFrequency3, @NonNull LinearLayout btnFrequency4,
      @NonNull ImageView imgTitle, @NonNull LinearLayout layoutGroupFrequency,
      @NonNull TextView txtFrequency1, @NonNull TextView txtFrequency2,
      @NonNull TextView txtFrequency3, @NonNull TextView txtFrequency4) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnFrequency1 = btnFrequency1;
    this.btnFrequency2 = btnFrequency2;
    this.btnFrequency3 = btnFrequency3;
    this.btnFrequency4 = btnFrequency4;
    this.imgTitle = imgTitle;
    this.layoutGroupFrequency = layoutGroupFrequency;
    this.txtFrequency1 = txtFrequency1;
    this.txtFrequency2 = txtFrequency2;
    this.txtFrequency3 = txtFrequency3;
    this.txtFrequency4 = txtFrequency4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostLoginFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the return value the inflated root. addView on a null parent
    // would throw when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_login_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginFrequencyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view just found
    // missing. For example, if btnFrequency3 is absent, btnForward, btnFrequency1 and
    // btnFrequency2 succeed, id becomes btnFrequency3, and the remaining seven lookups never run.
    missingId: {
      id = R.id.btnForward;
      Button btnForward = ViewBindings.findChildViewById(rootView, R.id.btnForward);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnFrequency1;
      LinearLayout btnFrequency1 = ViewBindings.findChildViewById(rootView, R.id.btnFrequency1);
      if (btnFrequency1 == null) {
        break missingId;
      }

      id = R.id.btnFrequency2;
      LinearLayout btnFrequency2 = ViewBindings.findChildViewById(rootView, R.id.btnFrequency2);
      if (btnFrequency2 == null) {
        break missingId;
      }

      id = R.id.btnFrequency3;
      LinearLayout btnFrequency3 = ViewBindings.findChildViewById(rootView, R.id.btnFrequency3);
      if (btnFrequency3 == null) {
        break missingId;
      }

      id = R.id.btnFrequency4;
      LinearLayout btnFrequency4 = ViewBindings.findChildViewById(rootView, R.id.btnFrequency4);
      if (btnFrequency4 == null) {
        break missingId;
      }

      // The resource id looked up is img_title while the field is imgTitle. The error message and
      // the layout use img_title.
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, R.id.img_title);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.layoutGroupFrequency;
      LinearLayout layoutGroupFrequency = ViewBindings.findChildViewById(rootView, R.id.layoutGroupFrequency);
      if (layoutGroupFrequency == null) {
        break missingId;
      }

      id = R.id.txtFrequency1;
      TextView txtFrequency1 = ViewBindings.findChildViewById(rootView, R.id.txtFrequency1);
      if (txtFrequency1 == null) {
        break missingId;
      }

      id = R.id.txtFrequency2;
      TextView txtFrequency2 = ViewBindings.findChildViewById(rootView, R.id.txtFrequency2);
      if (txtFrequency2 == null) {
        break missingId;
      }

      id = R.id.txtFrequency3;
      TextView txtFrequency3 = ViewBindings.findChildViewById(rootView, R.id.txtFrequency3);
      if (txtFrequency3 == null) {
        break missingId;
      }

      id = R.id.txtFrequency4;
      TextView txtFrequency4 = ViewBindings.findChildViewById(rootView, R.id.txtFrequency4);
      if (txtFrequency4 == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View-typed field, so no ClassCastException can
      // arise at this step.
      return new FragmentPostLoginFrequencyBinding(rootView, btnForward, btnFrequency1,
          btnFrequency2, btnFrequency3, btnFrequency4, imgTitle, layoutGroupFrequency,
          txtFrequency1, txtFrequency2, txtFrequency3, txtFrequency4);
    }
    // Reached only through a break, with id naming the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

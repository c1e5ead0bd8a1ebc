/*
 * Binds include_login_and_register_buttons, a LinearLayout containing three sign-in buttons, each
 * exposed as a final field. inflate creates the view tree and hands it to bind. bind finds each
 * button by id below the root and builds the binding, or throws a NullPointerException naming the
 * missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeLoginAndRegisterButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginWithAmazon;

  @NonNull
  public final Button btnLoginWithFacebook;

  @NonNull
  public final Button btnLoginWithGoogle;

  private IncludeLoginAndRegisterButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginWithAmazon, @NonNull Button btnLoginWithFacebook,
      @NonNull Button btnLoginWithGoogle) {
    this.rootView = rootView;
    this.btnLoginWithAmazon = btnLoginWithAmazon;
    this.btnLoginWithFacebook = btnLoginWithFacebook;
    this.btnLoginWithGoogle = btnLoginWithGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginAndRegisterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginAndRegisterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent is, so parent only shapes the layout
    // parameters. The explicit addView below does the attaching, and only when it is requested.
    View root = inflater.inflate(R.layout.include_login_and_register_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginAndRegisterButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order Amazon, Facebook, Google. For example, if only
    // btnLoginWithGoogle is absent, the first two succeed and id ends as R.id.btnLoginWithGoogle
    // when the block is left.
    missingId: {
      id = R.id.btnLoginWithAmazon;
      Button btnLoginWithAmazon = ViewBindings.findChildViewById(rootView, R.id.btnLoginWithAmazon);
      if (btnLoginWithAmazon == null) {
        break missingId;
      }

      id = R.id.btnLoginWithFacebook;
      Button btnLoginWithFacebook = ViewBindings.findChildViewById(rootView, R.id.btnLoginWithFacebook);
      if (btnLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.btnLoginWithGoogle;
      Button btnLoginWithGoogle = ViewBindings.findChildViewById(rootView, R.id.btnLoginWithGoogle);
      if (btnLoginWithGoogle == null) {
        break missingId;
      }

      return new IncludeLoginAndRegisterButtonsBinding((LinearLayout) rootView, btnLoginWithAmazon,
          btnLoginWithFacebook, btnLoginWithGoogle);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

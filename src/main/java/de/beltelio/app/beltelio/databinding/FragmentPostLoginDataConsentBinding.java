/*
 * Binds the post-login data consent layout to two action buttons, a title text and one optional
 * content container. inflate builds the tree and passes it to bind. bind checks the required ids
 * in order and throws on the first one missing. The optional container is looked up without
 * touching id, so it can be null in the result without ever causing an exception.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginDataConsentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnCancel;

  @Nullable
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtTitle;

  private FragmentPostLoginDataConsentBinding(@NonNull View rootView, @NonNull Button btnActivate,
      @NonNull Button btnCancel, @Nullable LinearLayout layoutContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnCancel = btnCancel;
    this.layoutContent = layoutContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginDataConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostLoginDataConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. With attachToParent true, addView attaches it,
    // and a null parent makes that call fail.
    View root = inflater.inflate(R.layout.fragment_post_login_data_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginDataConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);

      // id was not updated for the optional lookup above, so until this assignment it still holds
      // R.id.btnCancel. A missing layout_content therefore never reaches the throw.
      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentPostLoginDataConsentBinding(rootView, btnActivate, btnCancel,
          layoutContent, txtTitle);
    }
    // For example, with btnActivate present, btnCancel absent and layout_content absent, the
    // message names btnCancel, because the optional view is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

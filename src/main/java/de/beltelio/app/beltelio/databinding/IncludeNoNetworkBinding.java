/*
 * Binds include_no_network, a ConstraintLayout with an image, a title, a description and a retry
 * control typed as TextView. bind resolves four children by id and exposes the root under a second
 * field name, so layoutNoNetwork and getRoot() return the same object. The inflate overloads
 * create the tree from the layout resource and pass it to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under btnNetworkRetry is assigned as a TextView, so that layout element must be
   * a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnNetworkRetry;

  @NonNull
  public final ImageView imgNoNetwork;

  /**
   * This is the same object as getRoot(), so changing its visibility hides or shows the whole
   * included layout.
   */
  @NonNull
  public final ConstraintLayout layoutNoNetwork;

  @NonNull
  public final TextView txtNoNetworkDescription;

  @NonNull
  public final TextView txtNoNetworkTitle;

  private IncludeNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNetworkRetry, @NonNull ImageView imgNoNetwork,
      @NonNull ConstraintLayout layoutNoNetwork, @NonNull TextView txtNoNetworkDescription,
      @NonNull TextView txtNoNetworkTitle) {
    this.rootView = rootView;
    this.btnNetworkRetry = btnNetworkRetry;
    this.imgNoNetwork = imgNoNetwork;
    this.layoutNoNetwork = layoutNoNetwork;
    this.txtNoNetworkDescription = txtNoNetworkDescription;
    this.txtNoNetworkTitle = txtNoNetworkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNetworkRetry;
      TextView btnNetworkRetry = ViewBindings.findChildViewById(rootView, R.id.btnNetworkRetry);
      if (btnNetworkRetry == null) {
        break missingId;
      }

      id = R.id.imgNoNetwork;
      ImageView imgNoNetwork = ViewBindings.findChildViewById(rootView, R.id.imgNoNetwork);
      if (imgNoNetwork == null) {
        break missingId;
      }

      // The root view itself serves as layoutNoNetwork
      ConstraintLayout layoutNoNetwork = (ConstraintLayout) rootView;

      // No lookup is made for layoutNoNetwork, so id is not reassigned for it and a missing-view
      // error can never name it.
      id = R.id.txtNoNetworkDescription;
      TextView txtNoNetworkDescription = ViewBindings.findChildViewById(rootView, R.id.txtNoNetworkDescription);
      if (txtNoNetworkDescription == null) {
        break missingId;
      }

      id = R.id.txtNoNetworkTitle;
      TextView txtNoNetworkTitle = ViewBindings.findChildViewById(rootView, R.id.txtNoNetworkTitle);
      if (txtNoNetworkTitle == null) {
        break missingId;
      }

      // The root cast above already ran before the text lookups, so a root that is not a
      // ConstraintLayout fails with a ClassCastException even if a text view is also missing.
      return new IncludeNoNetworkBinding((ConstraintLayout) rootView, btnNetworkRetry, imgNoNetwork,
          layoutNoNetwork, txtNoNetworkDescription, txtNoNetworkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

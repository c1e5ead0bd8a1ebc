/*
 * Binds a placeholder layout for when there is no data: a ConstraintLayout root with a button, an
 * image and title and description text views, with the root also exposed as layoutNoMeasurements.
 * The inflate overloads feed bind, which checks four children in order and throws naming the first
 * that is absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeProfileNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoData;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ConstraintLayout layoutNoMeasurements;

  @NonNull
  public final TextView txtNoDataDescription;

  @NonNull
  public final TextView txtNoDataTitle;

  private IncludeProfileNoDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoData,
      @NonNull ImageView imgNoData, @NonNull ConstraintLayout layoutNoMeasurements,
      @NonNull TextView txtNoDataDescription, @NonNull TextView txtNoDataTitle) {
    this.rootView = rootView;
    this.btnNoData = btnNoData;
    this.imgNoData = imgNoData;
    this.layoutNoMeasurements = layoutNoMeasurements;
    this.txtNoDataDescription = txtNoDataDescription;
    this.txtNoDataTitle = txtNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the placeholder comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below, and attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.include_profile_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfileNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes the error message: if both the button and the title are missing, only
      // btnNoData is named.
      id = R.id.btnNoData;
      Button btnNoData = ViewBindings.findChildViewById(rootView, R.id.btnNoData);
      if (btnNoData == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, R.id.imgNoData);
      if (imgNoData == null) {
        break missingId;
      }

      // The root is cast instead of looked up because this field names the root itself. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the button and image
      // lookups.
      ConstraintLayout layoutNoMeasurements = (ConstraintLayout) rootView;

      id = R.id.txtNoDataDescription;
      TextView txtNoDataDescription = ViewBindings.findChildViewById(rootView, R.id.txtNoDataDescription);
      if (txtNoDataDescription == null) {
        break missingId;
      }

      id = R.id.txtNoDataTitle;
      TextView txtNoDataTitle = ViewBindings.findChildViewById(rootView, R.id.txtNoDataTitle);
      if (txtNoDataTitle == null) {
        break missingId;
      }

      // rootView and layoutNoMeasurements are the same object.
      return new IncludeProfileNoDataBinding((ConstraintLayout) rootView, btnNoData, imgNoData,
          layoutNoMeasurements, txtNoDataDescription, txtNoDataTitle);
    }
    // Only a break reaches this point, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

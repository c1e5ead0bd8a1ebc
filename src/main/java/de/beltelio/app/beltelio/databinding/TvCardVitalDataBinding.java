/*
 * Binds the tv_card_vital_data layout, whose ConstraintLayout root holds a lock image, four
 * TextViews and a plain background View. inflate builds the tree and calls bind, which finds the
 * children one by one and stores them. layoutMain is not a child but the root itself, the same
 * object getRoot returns. A tree missing any child ID fails with a NullPointerException that names
 * it.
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

public final class TvCardVitalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  /**
   * Aliases rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtLock;

  @NonNull
  public final TextView txtValue;

  /**
   * Typed as a plain View, so a view of any class with this ID is accepted without a cast.
   */
  @NonNull
  public final View viewBackground;

  private TvCardVitalDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView txtCategory,
      @NonNull TextView txtLabel, @NonNull TextView txtLock, @NonNull TextView txtValue,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.layoutMain = layoutMain;
    this.txtCategory = txtCategory;
    this.txtLabel = txtLabel;
    this.txtLock = txtLock;
    this.txtValue = txtValue;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardVitalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardVitalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_vital_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardVitalDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      // Cast, not looked up, so it adds no failure case of its own beyond ClassCastException on a
      // root of another type.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtLock;
      TextView txtLock = ViewBindings.findChildViewById(rootView, id);
      if (txtLock == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Checked last; if both txtLock and viewBackground are missing, the error names txtLock.
      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new TvCardVitalDataBinding((ConstraintLayout) rootView, imgLock, layoutMain,
          txtCategory, txtLabel, txtLock, txtValue, viewBackground);
    }
    // id still holds the ID of the lookup that failed here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

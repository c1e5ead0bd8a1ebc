/*
 * Turns the view_banner_title_subtitle_image layout into an object holding the logo image, two
 * text views and the root. Both inflate overloads end in bind, which looks up imgLogo,
 * txtCardAction and txtCardTitle in that order and stops at the first one it cannot find.
 * layoutBackground is not looked up: it is the root view cast to ConstraintLayout. As a result,
 * getRoot() and layoutBackground always return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

public final class ViewBannerTitleSubtitleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final MaterialTextView txtCardAction;

  @NonNull
  public final MaterialTextView txtCardTitle;

  private ViewBannerTitleSubtitleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLogo, @NonNull ConstraintLayout layoutBackground,
      @NonNull MaterialTextView txtCardAction, @NonNull MaterialTextView txtCardTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutBackground = layoutBackground;
    this.txtCardAction = txtCardAction;
    this.txtCardTitle = txtCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerTitleSubtitleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerTitleSubtitleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens by hand afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_title_subtitle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerTitleSubtitleImageBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // id is set before each lookup, so leaving the block early reports the view that failed. If
    // imgLogo and txtCardAction are found but txtCardTitle is not, the message names
    // R.id.txtCardTitle.
    missingId: {
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      // The root itself plays this role, so there is no lookup to fail. A root of another type
      // throws ClassCastException here, before txtCardAction is searched.
      ConstraintLayout layoutBackground = (ConstraintLayout) rootView;

      id = R.id.txtCardAction;
      MaterialTextView txtCardAction = ViewBindings.findChildViewById(rootView, R.id.txtCardAction);
      if (txtCardAction == null) {
        break missingId;
      }

      id = R.id.txtCardTitle;
      MaterialTextView txtCardTitle = ViewBindings.findChildViewById(rootView, R.id.txtCardTitle);
      if (txtCardTitle == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the root and once as layoutBackground.
      return new ViewBannerTitleSubtitleImageBinding((ConstraintLayout) rootView, imgLogo,
          layoutBackground, txtCardAction, txtCardTitle);
    }
    // Resolves the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view_banner_title layout into a small object that holds typed references to its views.
 * inflate builds the view tree from the layout resource and then hands the root to bind. bind
 * looks up the background image and the action text by id and stores them with the root. The
 * one-argument inflate passes no parent and does not attach, so the returned root stays detached
 * until a caller adds getRoot() to a container. bind requires the root to be a ConstraintLayout
 * and both children to exist; otherwise it throws.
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

public final class ViewBannerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final MaterialTextView txtAction;

  private ViewBannerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBackground, @NonNull MaterialTextView txtAction) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params here. It is
    // added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerTitleBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each lookup first sets id, so a break leaves id naming the view that was not found. For
    // example, if imgBackground is found but txtAction is not, id ends as R.id.txtAction.
    missingId: {
      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtAction;
      MaterialTextView txtAction = ViewBindings.findChildViewById(rootView, R.id.txtAction);
      if (txtAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewBannerTitleBinding((ConstraintLayout) rootView, imgBackground, txtAction);
    }
    // Converts the numeric id to its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_post_login_vital_data layout, rooted in a ConstraintLayout, to sixteen typed
 * fields. They include two guidelines, two TextInputLayouts with their FrameLayout wrappers and
 * TextViews, a second button, a progress bar, a fallback view and two plain views. Callers either
 * inflate a new tree or bind an existing view. bind checks every child in the fixed order of the
 * fields and, only when all sixteen resolve, casts the root and builds the instance. Any absent
 * view stops the checks at once and raises a NullPointerException carrying that id's resource
 * name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginVitalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final FallbackView fallbackView;

  /**
   * Guidelines are looked up like any other child, so a layout without either guideline fails bind
   * even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final FrameLayout layoutDateOfBirth;

  @NonNull
  public final FrameLayout layoutWeight;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * TextInputLayout comes from the Material Components library; the lookup casts to it, so a
   * different view type under tilDateOfBirth throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilWeight;

  /**
   * Declared as a Button, so the view under R.id.txtChangeUnits must be a Button or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button txtChangeUnits;

  @NonNull
  public final TextView txtDateOfBirth;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtWeight;

  /**
   * viewContent and viewPadding are held as plain View, so any view type under their ids satisfies
   * bind.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewPadding;

  /**
   * Called only from bind, which passes every argument non-null, so the fields need no further
   * null checks.
   */
  private FragmentPostLoginVitalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnForward, @NonNull FallbackView fallbackView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imgTitle, @NonNull FrameLayout layoutDateOfBirth,
      @NonNull FrameLayout layoutWeight, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilDateOfBirth, @NonNull TextInputLayout tilWeight,
      @NonNull Button txtChangeUnits, @NonNull TextView txtDateOfBirth,
      @NonNull TextView txtSubtitle, @NonNull TextView txtWeight, @NonNull View viewContent,
      @NonNull View viewPadding) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.fallbackView = fallbackView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgTitle = imgTitle;
    this.layoutDateOfBirth = layoutDateOfBirth;
    this.layoutWeight = layoutWeight;
    this.progressBar = progressBar;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilWeight = tilWeight;
    this.txtChangeUnits = txtChangeUnits;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtSubtitle = txtSubtitle;
    this.txtWeight = txtWeight;
    this.viewContent = viewContent;
    this.viewPadding = viewPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginVitalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent=true the view is already in parent when bind's checks run, so a failed
   * check leaves it attached.
   */
  @NonNull
  public static FragmentPostLoginVitalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_login_vital_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginVitalDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The sixteen lookups run in field order; the first null breaks out with id set to that view's
    // id, and later views are never searched. Example: if progressBar is absent, the seven lookups
    // before it succeed, id holds R.id.progressBar, and the message names it.
    missingId: {
      id = R.id.btnForward;
      Button btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.fallbackView;
      FallbackView fallbackView = ViewBindings.findChildViewById(rootView, id);
      if (fallbackView == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.layoutDateOfBirth;
      FrameLayout layoutDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.layoutWeight;
      FrameLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tilWeight;
      TextInputLayout tilWeight = ViewBindings.findChildViewById(rootView, id);
      if (tilWeight == null) {
        break missingId;
      }

      id = R.id.txtChangeUnits;
      Button txtChangeUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeUnits == null) {
        break missingId;
      }

      id = R.id.txtDateOfBirth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      TextView txtWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtWeight == null) {
        break missingId;
      }

      id = R.id.viewContent;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewPadding;
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      // The ConstraintLayout cast waits until this point, so it can only fail after all sixteen
      // children were found.
      return new FragmentPostLoginVitalDataBinding((ConstraintLayout) rootView, btnForward,
          fallbackView, guidelineLeft, guidelineRight, imgTitle, layoutDateOfBirth, layoutWeight,
          progressBar, tilDateOfBirth, tilWeight, txtChangeUnits, txtDateOfBirth, txtSubtitle,
          txtWeight, viewContent, viewPadding);
    }
    // Reached only through a break, so id has always been assigned here; getResourceName turns it
    // into the package:type/entry string shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

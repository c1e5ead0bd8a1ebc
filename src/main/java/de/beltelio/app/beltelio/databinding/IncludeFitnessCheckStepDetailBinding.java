/*
 * Binds the include_fitness_check_step_detail layout: a LinearLayout root holding two
 * FitnessCheckAnimationView instances, a step image and three text views for step, title and
 * description. Callers get an instance either from inflate, which creates the views, or from bind
 * on a view tree that is already inflated; both paths end in bind. Every field is final and set
 * once in the private constructor, so a binding always points at the views of a single tree.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.fitnesscheck.FitnessCheckAnimationView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeFitnessCheckStepDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitnessCheckAnimationView animationViewLeft;

  @NonNull
  public final FitnessCheckAnimationView animationViewRight;

  @NonNull
  public final ImageView imgStep;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtStep;

  @NonNull
  public final TextView txtTitle;

  private IncludeFitnessCheckStepDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FitnessCheckAnimationView animationViewLeft,
      @NonNull FitnessCheckAnimationView animationViewRight, @NonNull ImageView imgStep,
      @NonNull TextView txtDescription, @NonNull TextView txtStep, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationViewLeft = animationViewLeft;
    this.animationViewRight = animationViewRight;
    this.imgStep = imgStep;
    this.txtDescription = txtDescription;
    this.txtStep = txtStep;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFitnessCheckStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the returned root detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFitnessCheckStepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters while attachToRoot stays false.
    // addView then attaches the root explicitly, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_fitness_check_step_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFitnessCheckStepDetailBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. The first one that returns null breaks out of this
    // labeled block with id holding its resource id, so a layout missing both txtStep and txtTitle
    // reports only txtStep.
    missingId: {
      id = R.id.animationViewLeft;
      FitnessCheckAnimationView animationViewLeft = ViewBindings.findChildViewById(rootView, R.id.animationViewLeft);
      if (animationViewLeft == null) {
        break missingId;
      }

      id = R.id.animationViewRight;
      FitnessCheckAnimationView animationViewRight = ViewBindings.findChildViewById(rootView, R.id.animationViewRight);
      if (animationViewRight == null) {
        break missingId;
      }

      id = R.id.imgStep;
      ImageView imgStep = ViewBindings.findChildViewById(rootView, R.id.imgStep);
      if (imgStep == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtStep;
      TextView txtStep = ViewBindings.findChildViewById(rootView, R.id.txtStep);
      if (txtStep == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to LinearLayout, which must
      // match the layout's top element.
      return new IncludeFitnessCheckStepDetailBinding((LinearLayout) rootView, animationViewLeft,
          animationViewRight, imgStep, txtDescription, txtStep, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

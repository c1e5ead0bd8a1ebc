/*
 * Binds the item_step_large_fitness_check layout: a LinearLayout root holding two
 * FitnessCheckAnimationView instances, an ImageView and two TextViews. inflate builds the layout
 * and passes its root to bind. bind looks up animationViewLeft, animationViewRight, imgStep,
 * txtStep and txtTitle by ID, in that order. The first one not found ends the search and is
 * reported by resource name in a NullPointerException; only when all five exist is the binding
 * constructed, and the root is cast to LinearLayout at that point.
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

public final class ItemStepLargeFitnessCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * animationViewLeft and animationViewRight use distinct IDs, so each lookup returns its own
   * instance, and bind requires both.
   */
  @NonNull
  public final FitnessCheckAnimationView animationViewLeft;

  @NonNull
  public final FitnessCheckAnimationView animationViewRight;

  @NonNull
  public final ImageView imgStep;

  @NonNull
  public final TextView txtStep;

  @NonNull
  public final TextView txtTitle;

  private ItemStepLargeFitnessCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FitnessCheckAnimationView animationViewLeft,
      @NonNull FitnessCheckAnimationView animationViewRight, @NonNull ImageView imgStep,
      @NonNull TextView txtStep, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationViewLeft = animationViewLeft;
    this.animationViewRight = animationViewRight;
    this.imgStep = imgStep;
    this.txtStep = txtStep;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepLargeFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepLargeFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout parameters; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_step_large_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepLargeFitnessCheckBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.animationViewLeft;
      // The cast to FitnessCheckAnimationView fails with ClassCastException if the layout places a
      // different view type under this ID.
      FitnessCheckAnimationView animationViewLeft = (FitnessCheckAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationViewLeft);
      if (animationViewLeft == null) {
        break missingId;
      }

      id = R.id.animationViewRight;
      FitnessCheckAnimationView animationViewRight = (FitnessCheckAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationViewRight);
      if (animationViewRight == null) {
        break missingId;
      }

      id = R.id.imgStep;
      ImageView imgStep = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgStep);
      if (imgStep == null) {
        break missingId;
      }

      id = R.id.txtStep;
      TextView txtStep = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtStep);
      if (txtStep == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemStepLargeFitnessCheckBinding((LinearLayout) rootView, animationViewLeft,
          animationViewRight, imgStep, txtStep, txtTitle);
    }
    // Example: if both animation views are found but imgStep is not, id equals R.id.imgStep and
    // the exception text ends with the imgStep entry name; txtStep and txtTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the program-completed layout: a barrier, a title image, a circular progress view, three
 * text views and two guidelines. The two guidelines are optional, so they may be null, while every
 * other view must be present or bind throws with its id name. layoutMain is not looked up; it is
 * the root ConstraintLayout itself, so layoutMain and getRoot return the same object. inflate
 * delegates to bind after inflating.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProgramCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Refers to the same view as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Nullable because bind never requires it; callers must check for null before using it.
   * rightGuideline below follows the same rule.
   */
  @Nullable
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressCircleView progressBarWorkouts;

  @Nullable
  public final Guideline rightGuideline;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkouts;

  /**
   * Nullable parameters are passed straight through, so a guideline missing from the layout ends
   * up as a null field rather than an error.
   */
  private FragmentProgramCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull ImageView imgTitle,
      @NonNull ConstraintLayout layoutMain, @Nullable Guideline leftGuideline,
      @NonNull ProgressCircleView progressBarWorkouts, @Nullable Guideline rightGuideline,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle,
      @NonNull TextView txtWorkouts) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.imgTitle = imgTitle;
    this.layoutMain = layoutMain;
    this.leftGuideline = leftGuideline;
    this.progressBarWorkouts = progressBarWorkouts;
    this.rightGuideline = rightGuideline;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.txtWorkouts = txtWorkouts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching to the parent, when asked for,
    // happens separately just below.
    View root = inflater.inflate(R.layout.fragment_program_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCompletedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each required lookup stores its id first, so a break names the missing view, for example
      // img_title if the barrier is present and the image is not.
      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since ViewBindings.findChildViewById looks
      // only inside the root's children and would not return the root itself.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // Not required; may be null.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.leftGuideline);

      // The optional guideline lookup above does not touch id. Each required check resets id
      // before it can break, so the error never names a guideline.
      id = R.id.progress_bar_workouts;
      ProgressCircleView progressBarWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWorkouts == null) {
        break missingId;
      }

      // Not required; may be null.
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.rightGuideline);

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_workouts;
      TextView txtWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkouts == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout twice, once for the root field and once earlier for
      // layoutMain, and both refer to the same view.
      return new FragmentProgramCompletedBinding((ConstraintLayout) rootView, barrierHeader,
          imgTitle, layoutMain, leftGuideline, progressBarWorkouts, rightGuideline, txtDescription,
          txtTitle, txtWorkouts);
    }
    // id here always names one of the six required views, because those are the only steps that
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

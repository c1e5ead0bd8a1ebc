/*
 * Binds the view_program_stats layout: a ConstraintLayout root holding two ProgressCircleView
 * widgets and four TextViews. Either inflate overload inflates the layout and passes the root to
 * bind, which can also bind a root inflated elsewhere. bind looks up the six children by id in
 * declaration order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. Otherwise it stores all seven views in final fields, so callers reach each widget
 * directly for the binding's lifetime.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

public final class ViewProgramStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressCircleView progressCalories;

  @NonNull
  public final ProgressCircleView progressWorkouts;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtProgramCaption;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtWorkouts;

  private ViewProgramStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressCircleView progressCalories, @NonNull ProgressCircleView progressWorkouts,
      @NonNull TextView txtCalories, @NonNull TextView txtProgramCaption,
      @NonNull TextView txtProgramTitle, @NonNull TextView txtWorkouts) {
    this.rootView = rootView;
    this.progressCalories = progressCalories;
    this.progressWorkouts = progressWorkouts;
    this.txtCalories = txtCalories;
    this.txtProgramCaption = txtProgramCaption;
    this.txtProgramTitle = txtProgramTitle;
    this.txtWorkouts = txtWorkouts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent, and the parent only supplies layout params. The addView
    // below attaches only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.view_program_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so after a break id names the missing view. For
    // example, if the four text views exist but progressWorkouts does not, the block stops on the
    // second lookup and the message names progressWorkouts.
    missingId: {
      id = R.id.progressCalories;
      // findViewById takes its return type from this declaration. A view with this id but of
      // another class therefore throws ClassCastException here rather than the missing-view error.
      ProgressCircleView progressCalories = rootView.findViewById(id);
      if (progressCalories == null) {
        break missingId;
      }

      id = R.id.progressWorkouts;
      ProgressCircleView progressWorkouts = rootView.findViewById(id);
      if (progressWorkouts == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      TextView txtCalories = rootView.findViewById(id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtProgramCaption;
      TextView txtProgramCaption = rootView.findViewById(id);
      if (txtProgramCaption == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = rootView.findViewById(id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkouts;
      TextView txtWorkouts = rootView.findViewById(id);
      if (txtWorkouts == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast comes last, after all six lookups have
      // succeeded.
      return new ViewProgramStatsBinding((ConstraintLayout) rootView, progressCalories,
          progressWorkouts, txtCalories, txtProgramCaption, txtProgramTitle, txtWorkouts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

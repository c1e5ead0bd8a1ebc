/*
 * Turns the view_statistics_top_workouts_loading layout into a holder with typed references to its
 * LinearLayout root, a ConstraintLayout, a Flow helper inside it and a title MaterialTextView.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves the three
 * children in a fixed order (flow, layout, title) and returns the holder only if every one is
 * present. Otherwise it reports the first missing id in a NullPointerException.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsTopWorkoutsLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Flow flowTopWorkouts;

  @NonNull
  public final ConstraintLayout layoutTopWorkouts;

  @NonNull
  public final MaterialTextView txtChartTitle;

  private ViewStatisticsTopWorkoutsLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Flow flowTopWorkouts, @NonNull ConstraintLayout layoutTopWorkouts,
      @NonNull MaterialTextView txtChartTitle) {
    this.rootView = rootView;
    this.flowTopWorkouts = flowTopWorkouts;
    this.layoutTopWorkouts = layoutTopWorkouts;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root has no container-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself and still uses parent for
    // layout params. The optional addView afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.view_statistics_top_workouts_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsLoadingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null skips the remaining ones, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.flowTopWorkouts;
      Flow flowTopWorkouts = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowTopWorkouts == null) {
        break missingId;
      }

      id = R.id.layoutTopWorkouts;
      ConstraintLayout layoutTopWorkouts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTopWorkouts == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      MaterialTextView txtChartTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ViewStatisticsTopWorkoutsLoadingBinding((LinearLayout) rootView, flowTopWorkouts,
          layoutTopWorkouts, txtChartTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example a
    // missing title yields a name ending in txtChartTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

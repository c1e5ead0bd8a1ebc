/*
 * Turns the view_statistics_top_workouts_content layout into a holder with typed references to its
 * LinearLayout root, its LegacyGridFlowLayout and its MaterialTextView. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by id in a fixed order
 * and builds the holder only when all of them are found. Otherwise it throws an error that names
 * the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.gridflow.LegacyGridFlowLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsTopWorkoutsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LegacyGridFlowLayout layoutTopWorkouts;

  @NonNull
  public final MaterialTextView txtChartTitle;

  private ViewStatisticsTopWorkoutsContentBinding(@NonNull LinearLayout rootView,
      @NonNull LegacyGridFlowLayout layoutTopWorkouts, @NonNull MaterialTextView txtChartTitle) {
    this.rootView = rootView;
    this.layoutTopWorkouts = layoutTopWorkouts;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs. The parent still supplies the root's layout params, and attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.view_statistics_top_workouts_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsTopWorkoutsContentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out past the return to the throw below, with id still holding the
    // resource that failed.
    missingId: {
      id = R.id.layoutTopWorkouts;
      LegacyGridFlowLayout layoutTopWorkouts = (LegacyGridFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTopWorkouts == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      MaterialTextView txtChartTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // If the view passed to bind is not a LinearLayout, this cast fails with a
      // ClassCastException instead of the missing-view error.
      return new ViewStatisticsTopWorkoutsContentBinding((LinearLayout) rootView, layoutTopWorkouts,
          txtChartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view_statistics_workout_minutes layout into a holder with typed references to its
 * LinearLayout root and two TextViews, a title and a subtitle. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the subtitle first and then the title, and
 * builds the holder only if both are found. Otherwise it throws a NullPointerException naming the
 * id it failed on.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsWorkoutMinutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtChartSubtitle;

  @NonNull
  public final TextView txtChartTitle;

  private ViewStatisticsWorkoutMinutesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtChartSubtitle, @NonNull TextView txtChartTitle) {
    this.rootView = rootView;
    this.txtChartSubtitle = txtChartSubtitle;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsWorkoutMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsWorkoutMinutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind. Attaching, when
    // requested, is a separate addView call.
    View root = inflater.inflate(R.layout.view_statistics_workout_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsWorkoutMinutesBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run subtitle first, so if both views are missing the error names txtChartSubtitle.
    missingId: {
      id = R.id.txtChartSubtitle;
      TextView txtChartSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChartSubtitle == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      TextView txtChartTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type fails here
      // rather than in the lookups.
      return new ViewStatisticsWorkoutMinutesBinding((LinearLayout) rootView, txtChartSubtitle,
          txtChartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

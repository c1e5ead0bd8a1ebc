/*
 * Binds the chart legend layout, which has a Flow helper and a ConstraintLayout holding the
 * legends, under a LinearLayout root. inflate loads R.layout.include_chart_legend and calls bind,
 * which looks up both views by id and stores them as public final fields. getRoot returns the
 * root, and a missing id ends binding with a NullPointerException that names that id.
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

import de.beltelio.app.beltelio.R;

/**
 * Holder for the legend container views. The private constructor limits creation to bind.
 */
public final class IncludeChartLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Flow is a ConstraintLayout helper. It is bound here like any other view and must exist in the
   * layout.
   */
  @NonNull
  public final Flow flowLegends;

  /**
   * Both lookups search from the root. A Flow placed anywhere under the root is therefore found,
   * whether or not it sits inside this ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutLegends;

  private IncludeChartLegendBinding(@NonNull LinearLayout rootView, @NonNull Flow flowLegends,
      @NonNull ConstraintLayout layoutLegends) {
    this.rootView = rootView;
    this.flowLegends = flowLegends;
    this.layoutLegends = layoutLegends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChartLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the legend root and not the
    // parent.
    View root = inflater.inflate(R.layout.include_chart_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartLegendBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // flowLegends is checked first. If both views are missing, the message names flowLegends.
      id = R.id.flowLegends;
      Flow flowLegends = rootView.findViewById(id);
      if (flowLegends == null) {
        break missingId;
      }

      id = R.id.layoutLegends;
      ConstraintLayout layoutLegends = rootView.findViewById(id);
      if (layoutLegends == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children were found, and throws a
      // ClassCastException if the root is another type.
      return new IncludeChartLegendBinding((LinearLayout) rootView, flowLegends, layoutLegends);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

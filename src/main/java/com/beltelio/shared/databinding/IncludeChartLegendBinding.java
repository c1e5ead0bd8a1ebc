/*
 * Exposes the legend area of the include_chart_legend layout, a ConstraintLayout container and a
 * Flow helper under a LinearLayout root. bind finds the Flow first, then the container, and throws
 * NullPointerException with the resource name of the first one missing; the inflate overloads only
 * add inflation and optional attaching in front of it.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class IncludeChartLegendBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Flow flowLegends;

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
    // Inflated detached so the returned root is always this layout's LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.include_chart_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowLegends;
      // Flow is a ConstraintLayout helper but is still found as an ordinary child view by its ID,
      // so it must carry flowLegends as its ID in the layout.
      Flow flowLegends = ViewBindings.findChildViewById(rootView, id);
      if (flowLegends == null) {
        break missingId;
      }

      id = R.id.layoutLegends;
      ConstraintLayout layoutLegends = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegends == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the two children were already verified non-null.
      return new IncludeChartLegendBinding((LinearLayout) rootView, flowLegends, layoutLegends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

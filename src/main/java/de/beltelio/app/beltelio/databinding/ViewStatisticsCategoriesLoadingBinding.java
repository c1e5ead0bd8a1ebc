/*
 * Binds the view_statistics_categories_loading layout, whose root is a LinearLayout, to a
 * ConstraintLayout Flow helper, a ConstraintLayout and a chart title text. bind checks all three
 * children by id before building the binding, and the inflate overloads reach it after inflating
 * the layout.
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

public final class ViewStatisticsCategoriesLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Flow is a virtual ConstraintLayout helper that positions the views it references; it is
   * looked up like any other child and must be present.
   */
  @NonNull
  public final Flow flowCategories;

  @NonNull
  public final ConstraintLayout layoutCategories;

  @NonNull
  public final MaterialTextView txtChartTitle;

  private ViewStatisticsCategoriesLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Flow flowCategories, @NonNull ConstraintLayout layoutCategories,
      @NonNull MaterialTextView txtChartTitle) {
    this.rootView = rootView;
    this.flowCategories = flowCategories;
    this.layoutCategories = layoutCategories;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsCategoriesLoadingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception message names the first child that was not
    // found.
    int id;
    // Lookup order is flowCategories, layoutCategories, then txtChartTitle; if the first two
    // resolve but the title does not, id is R.id.txtChartTitle when the block ends.
    missingId: {
      id = R.id.flowCategories;
      Flow flowCategories = ViewBindings.findChildViewById(rootView, id);
      if (flowCategories == null) {
        break missingId;
      }

      id = R.id.layoutCategories;
      ConstraintLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      MaterialTextView txtChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ViewStatisticsCategoriesLoadingBinding((LinearLayout) rootView, flowCategories,
          layoutCategories, txtChartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsCategoriesLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsCategoriesLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_statistics_categories_loading, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

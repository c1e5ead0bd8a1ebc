/*
 * Binds the view_statistics_categories_content layout, whose root is a LinearLayout, to typed
 * fields for a LegacyGridFlowLayout and two text views, a chart title and a see-more label. Both
 * inflate overloads finish in bind, so views created here and views built elsewhere go through the
 * same id checks.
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

public final class ViewStatisticsCategoriesContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LegacyGridFlowLayout layoutCategories;

  @NonNull
  public final MaterialTextView txtChartTitle;

  @NonNull
  public final MaterialTextView txtSeeMore;

  private ViewStatisticsCategoriesContentBinding(@NonNull LinearLayout rootView,
      @NonNull LegacyGridFlowLayout layoutCategories, @NonNull MaterialTextView txtChartTitle,
      @NonNull MaterialTextView txtSeeMore) {
    this.rootView = rootView;
    this.layoutCategories = layoutCategories;
    this.txtChartTitle = txtChartTitle;
    this.txtSeeMore = txtSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsCategoriesContentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it names whichever view was missing when the block is left
    // early.
    int id;
    // The three children are resolved in order; the first null skips the constructor and the
    // remaining lookups, and the exception below reports that one id.
    missingId: {
      id = R.id.layoutCategories;
      LegacyGridFlowLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      MaterialTextView txtChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      id = R.id.txtSeeMore;
      MaterialTextView txtSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ViewStatisticsCategoriesContentBinding((LinearLayout) rootView, layoutCategories,
          txtChartTitle, txtSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsCategoriesContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsCategoriesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind casts;
    // attaching, when asked, happens next.
    View root = inflater.inflate(R.layout.view_statistics_categories_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_nutrition_stats_circle layout, a FrameLayout root with one TextView, txtValue. It
 * is used on its own through the inflate methods and also from ItemNutritionStatsBinding.bind,
 * which passes each included circle view here.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNutritionStatsCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtValue;

  private ItemNutritionStatsCircleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionStatsCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters because inflation never attaches; addView then attaches
   * the root when asked, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemNutritionStatsCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nutrition_stats_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionStatsCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when txtValue was found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ItemNutritionStatsCircleBinding((FrameLayout) rootView, txtValue);
    }
    // id still holds R.id.txtValue from the single lookup, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

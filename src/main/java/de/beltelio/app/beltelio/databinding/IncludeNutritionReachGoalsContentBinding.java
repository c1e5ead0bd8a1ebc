/*
 * Binds include_nutrition_reach_goals_content, a layout whose root is a single TextView. getRoot
 * returns that TextView directly and there are no child fields.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class IncludeNutritionReachGoalsContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IncludeNutritionReachGoalsContentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the concrete TextView type, so callers can set text on the root without casting.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionReachGoalsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static IncludeNutritionReachGoalsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nutrition_reach_goals_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionReachGoalsContentBinding bind(@NonNull View rootView) {
    // The cast below would accept null without error, so this check is what keeps a null root from
    // producing a binding with a null getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type rather than a TextView.
    return new IncludeNutritionReachGoalsContentBinding((TextView) rootView);
  }
}

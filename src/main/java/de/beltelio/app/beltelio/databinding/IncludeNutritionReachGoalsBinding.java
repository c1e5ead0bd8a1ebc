/*
 * Binds include_nutrition_reach_goals, whose root is a FrameLayout and which exposes no child
 * views, so the binding holds only the root. inflate builds the view and passes it to bind, which
 * rejects a null root and casts it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class IncludeNutritionReachGoalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeNutritionReachGoalsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionReachGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static IncludeNutritionReachGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nutrition_reach_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionReachGoalsBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check bind would return a binding
    // whose getRoot is null; with no child lookups, this is the only validation bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied root is not a FrameLayout.
    return new IncludeNutritionReachGoalsBinding((FrameLayout) rootView);
  }
}

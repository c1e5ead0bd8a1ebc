/*
 * Binds the include_nutrition_shameless_three layout, whose root is a FrameLayout and whose child
 * views the binding does not reference. inflate creates the view and bind wraps it, so the binding
 * exposes only that root through getRoot.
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

public final class IncludeNutritionShamelessThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeNutritionShamelessThreeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionShamelessThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNutritionShamelessThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nutrition_shameless_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionShamelessThreeBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would be stored and getRoot
    // would break its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new IncludeNutritionShamelessThreeBinding((FrameLayout) rootView);
  }
}

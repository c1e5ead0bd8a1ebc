/*
 * Binds a FrameLayout that stacks three included sections: an error view, a loading view and the
 * main points-entry content. bind looks each include up by id, wraps it in its own binding type,
 * and only then builds this object. As a result, every field is a nested binding rather than a raw
 * view, and callers reach each section's children through these nested bindings.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionEnterPointsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewErrorBinding layoutError;

  @NonNull
  public final ViewLoadingBinding layoutLoading;

  /**
   * Wraps the child found by R.id.layoutMain. Unlike the layoutMain fields of the other bindings,
   * this one is not the root.
   */
  @NonNull
  public final IncludeNutritionEnterPointsBinding layoutMain;

  private FragmentNutritionEnterPointsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewErrorBinding layoutError, @NonNull ViewLoadingBinding layoutLoading,
      @NonNull IncludeNutritionEnterPointsBinding layoutMain) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionEnterPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionEnterPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what comes back. If attachToParent is
    // true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.fragment_nutrition_enter_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionEnterPointsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, R.id.layoutError);
      if (layoutError == null) {
        break missingId;
      }
      // Each include is wrapped right after its own null check. This nested bind has therefore
      // already run when a later include turns out to be absent and the method throws.
      ViewErrorBinding binding_layoutError = ViewErrorBinding.bind(layoutError);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
      if (layoutLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_layoutLoading = ViewLoadingBinding.bind(layoutLoading);

      id = R.id.layoutMain;
      View layoutMain = ViewBindings.findChildViewById(rootView, R.id.layoutMain);
      if (layoutMain == null) {
        break missingId;
      }
      IncludeNutritionEnterPointsBinding binding_layoutMain = IncludeNutritionEnterPointsBinding.bind(layoutMain);

      // The cast requires the layout root to be a FrameLayout. Otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new FragmentNutritionEnterPointsBinding((FrameLayout) rootView, binding_layoutError,
          binding_layoutLoading, binding_layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nutrition plan entry points layout, exposing its ConstraintLayout root a second time
 * as layoutMainContent, alongside the listActions RecyclerView. Inflation goes through bind, which
 * needs only one lookup because the main content is the root view itself.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionPlanEntryPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutMainContent;

  @NonNull
  public final RecyclerView listActions;

  private FragmentNutritionPlanEntryPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMainContent, @NonNull RecyclerView listActions) {
    this.rootView = rootView;
    this.layoutMainContent = layoutMainContent;
    this.listActions = listActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionPlanEntryPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionPlanEntryPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_nutrition_plan_entry_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionPlanEntryPointsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // No lookup is done for the main content; the root is cast directly. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any id is checked. id stays
      // unassigned on this path because only the listActions lookup can break out.
      ConstraintLayout layoutMainContent = (ConstraintLayout) rootView;

      id = R.id.listActions;
      RecyclerView listActions = ViewBindings.findChildViewById(rootView, R.id.listActions);
      if (listActions == null) {
        break missingId;
      }

      return new FragmentNutritionPlanEntryPointsBinding((ConstraintLayout) rootView,
          layoutMainContent, listActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

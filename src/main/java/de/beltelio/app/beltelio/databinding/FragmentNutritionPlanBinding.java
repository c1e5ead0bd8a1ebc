/*
 * Binds the nutrition plan layout, whose FrameLayout root holds a single required RecyclerView for
 * the nutrition cards. inflate creates the tree and delegates to bind. bind either returns a
 * binding holding the root and the list, or throws naming the missing list id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listNutritionCards;

  private FragmentNutritionPlanBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listNutritionCards) {
    this.rootView = rootView;
    this.listNutritionCards = listNutritionCards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed for attach, inflate returns the FrameLayout root itself. A true
    // attachToParent then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_nutrition_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionPlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.listNutritionCards;
      RecyclerView listNutritionCards = ViewBindings.findChildViewById(rootView, R.id.listNutritionCards);
      if (listNutritionCards == null) {
        break missingId;
      }

      // With only one required child, reaching this line means the list was found. The root must
      // be a FrameLayout, or this cast throws.
      return new FragmentNutritionPlanBinding((FrameLayout) rootView, listNutritionCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

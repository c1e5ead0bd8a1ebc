/*
 * Binds the nutrition list layout: a FrameLayout holding a RecyclerView for cards, a FallbackView
 * for errors and an included loading view. inflate builds the tree and passes it to bind. bind
 * checks the three ids in order and throws, naming the first one absent. The loading view is
 * wrapped in its own binding, while the list and error views are kept as direct typed references.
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

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listNutritionCards;

  @NonNull
  public final FallbackView viewError;

  /**
   * Nested binding of the included loading layout. It is reached through this object rather than
   * as a plain view.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentNutritionListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listNutritionCards, @NonNull FallbackView viewError,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.listNutritionCards = listNutritionCards;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout's root. parent then only
    // supplies layout params, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_nutrition_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.listNutritionCards;
      RecyclerView listNutritionCards = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listNutritionCards);
      if (listNutritionCards == null) {
        break missingId;
      }

      id = R.id.viewError;
      // If the view with this id has another type, the cast to FallbackView fails with
      // ClassCastException rather than the missing-view exception.
      FallbackView viewError = (FallbackView) ViewBindings.findChildViewById(rootView, R.id.viewError);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentNutritionListBinding((FrameLayout) rootView, listNutritionCards, viewError,
          binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

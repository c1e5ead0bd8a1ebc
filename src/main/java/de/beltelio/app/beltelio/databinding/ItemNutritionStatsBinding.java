/*
 * Binds the item_nutrition_stats layout: a FrameLayout root holding a title TextView, a highlight
 * View and three included circle layouts, each wrapped in its own ItemNutritionStatsCircleBinding.
 * Callers either inflate the layout with one of the inflate methods or pass an existing root to
 * bind, and both paths end in bind. bind looks each child up once, stores the results in final
 * fields, and throws rather than return a partly filled object, so every public field of an
 * existing instance is non-null.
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

public final class ItemNutritionStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The circle fields hold nested bindings rather than raw views, so a circle's text is reached
   * as, for example, includeCircleTop.txtValue.
   */
  @NonNull
  public final ItemNutritionStatsCircleBinding includeCircleBottom;

  @NonNull
  public final ItemNutritionStatsCircleBinding includeCircleMiddle;

  @NonNull
  public final ItemNutritionStatsCircleBinding includeCircleTop;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewHighlight;

  private ItemNutritionStatsBinding(@NonNull FrameLayout rootView,
      @NonNull ItemNutritionStatsCircleBinding includeCircleBottom,
      @NonNull ItemNutritionStatsCircleBinding includeCircleMiddle,
      @NonNull ItemNutritionStatsCircleBinding includeCircleTop, @NonNull TextView txtTitle,
      @NonNull View viewHighlight) {
    this.rootView = rootView;
    this.includeCircleBottom = includeCircleBottom;
    this.includeCircleMiddle = includeCircleMiddle;
    this.includeCircleTop = includeCircleTop;
    this.txtTitle = txtTitle;
    this.viewHighlight = viewHighlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so parent only supplies layout parameters; the
   * root is then attached by addView, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ItemNutritionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nutrition_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionStatsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so leaving this labelled block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.includeCircleBottom;
      View includeCircleBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeCircleBottom == null) {
        break missingId;
      }
      // Binding the included view here also checks that it contains txtValue; if it does not, the
      // nested bind throws with that id before the remaining children are looked up.
      ItemNutritionStatsCircleBinding binding_includeCircleBottom = ItemNutritionStatsCircleBinding.bind(includeCircleBottom);
      id = R.id.includeCircleMiddle;
      View includeCircleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (includeCircleMiddle == null) {
        break missingId;
      }
      ItemNutritionStatsCircleBinding binding_includeCircleMiddle = ItemNutritionStatsCircleBinding.bind(includeCircleMiddle);
      id = R.id.includeCircleTop;
      View includeCircleTop = ViewBindings.findChildViewById(rootView, id);
      if (includeCircleTop == null) {
        break missingId;
      }
      ItemNutritionStatsCircleBinding binding_includeCircleTop = ItemNutritionStatsCircleBinding.bind(includeCircleTop);
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.viewHighlight;
      View viewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemNutritionStatsBinding((FrameLayout) rootView, binding_includeCircleBottom,
          binding_includeCircleMiddle, binding_includeCircleTop, txtTitle, viewHighlight);
    }
    // getResourceName turns the int id into its package:type/entry name, for example the txtTitle
    // id when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

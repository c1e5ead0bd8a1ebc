/*
 * Binds RecipeDetailActivity's annotated fields using ButterKnife's Unbinder contract: views are
 * looked up in the source view and dimensions are read as pixel sizes from its resources. The
 * toolbar and appbar are required, and every other view may be missing from the layout, which the
 * activity handles with null checks. unbind releases the view references once and rejects a second
 * call.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  private RecipeDetailActivity target;

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    // With no source view given, the lookup runs against the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target, View source) {
    this.target = target;

    target.imgRecipeBackground = Utils.findOptionalViewAsType(source, R.id.img_recipe_background, "field 'imgRecipeBackground'", ImageView.class);
    // The two gradients are looked up directly with findViewById, so a missing view leaves the
    // field null without a type check.
    target.topGradient = source.findViewById(R.id.top_gradient);
    target.bottomGradient = source.findViewById(R.id.bottom_gradient);
    target.imgLandscapeBackground = Utils.findOptionalViewAsType(source, R.id.img_landscape_background, "field 'imgLandscapeBackground'", ImageView.class);
    target.recipeTitle = Utils.findOptionalViewAsType(source, R.id.txt_recipe_title, "field 'recipeTitle'", TextView.class);
    // Unlike the optional lookups, this one fails at bind time if the layout has no toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtRecipeFoodType = Utils.findOptionalViewAsType(source, R.id.txt_recipe_food_type, "field 'txtRecipeFoodType'", TextView.class);
    target.txtRecipeDuration = Utils.findOptionalViewAsType(source, R.id.txt_recipe_duration, "field 'txtRecipeDuration'", TextView.class);
    target.txtRecipeCalories = Utils.findOptionalViewAsType(source, R.id.txt_recipe_calories, "field 'txtRecipeCalories'", TextView.class);
    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.layoutRecipeData = Utils.findOptionalViewAsType(source, R.id.layout_recipe_data, "field 'layoutRecipeData'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds each dimension to whole pixels, which fits the int fields the
    // activity uses for translations and heights.
    target.recipeDetailMinToolbarHeight = res.getDimensionPixelSize(R.dimen.recipe_detail_min_toolbar_height);
    target.recipeDetailTitleMaxTranslationY = res.getDimensionPixelSize(R.dimen.recipe_detail_title_max_translation_y);
    target.recipeDetailTitleMinTranslationY = res.getDimensionPixelSize(R.dimen.recipe_detail_title_min_translation_y);
    target.recipeDetailDataMaxMarginBottom = res.getDimensionPixelSize(R.dimen.spacing_32);
    target.recipeDetailDataMinMarginBottom = res.getDimensionPixelSize(R.dimen.spacing_16);
    target.scrollSectionHeight = res.getDimensionPixelSize(R.dimen.recipe_scroll_section_height);
    target.statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the dimension ints keep their values.
    target.imgRecipeBackground = null;
    target.topGradient = null;
    target.bottomGradient = null;
    target.imgLandscapeBackground = null;
    target.recipeTitle = null;
    target.toolbar = null;
    target.txtRecipeFoodType = null;
    target.txtRecipeDuration = null;
    target.txtRecipeCalories = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.layoutRecipeData = null;
  }
}

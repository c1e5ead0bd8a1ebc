/*
 * Supplies the related-recipes list with one RelatedRecipeElement holder per created view, each
 * given the same click listener that the adapter received.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.view.ViewGroup;

import de.beltelio.app.beltelio.ui.base.BaseListAdapter;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.List;

/**
 * Adapter for the related recipe list
 */
public class RelatedRecipeAdapter extends BaseListAdapter<RecipeV1Dto> {

    private final RecipeClickListener onRecipeClickListener;

    public RelatedRecipeAdapter(List<RecipeV1Dto> items, RecipeClickListener recipeClickListener) {
        super(items);
        this.onRecipeClickListener = recipeClickListener;
    }

    @Override
    protected BaseViewHolder<RecipeV1Dto> createViewHolder(ViewGroup parent) {
        // A new holder is built on each call. The listener may be null, because the element checks
        // it before handling each click.
        return new RelatedRecipeElement(parent, onRecipeClickListener);
    }
}

/*
 * Holds the horizontal related-recipes list in the recipe detail. The constructor sets up its
 * layout manager and animator, and setAdapter supplies the items afterwards.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

/**
 * RelatedRecipeLayout
 *
 * This class manages the related recipes slider.
 */
@SuppressLint("ViewConstructor")
public class RelatedRecipeLayout extends BaseRecipeLayout {

    @BindView(R.id.list_more_recipes) RecyclerView moreRecipesList;

    public RelatedRecipeLayout(Context context, RecipeV1Dto item) {
        super(context, R.layout.item_recipe_related_recipes, item);

        // The list field must already be bound when the super constructor returns, since it is
        // used right away. Passing false keeps the first item at the start of the row.
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        moreRecipesList.setLayoutManager(layoutManager);
        moreRecipesList.setHasFixedSize(true);
        moreRecipesList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Set new data for the slider
     */
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        // Replaces whatever adapter the list had before.
        moreRecipesList.setAdapter(newAdapter);
    }
}

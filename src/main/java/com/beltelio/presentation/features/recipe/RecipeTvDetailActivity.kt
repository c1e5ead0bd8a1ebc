/*
 * A TV screen for one recipe's details. newIntent stores the recipe under the "recipe" extra.
 * onCreate sets the layout and places RecipeTvDetailFragment in the container. showPreparation
 * then shows a PreparationTvFragment on top when asked.
 */
package com.beltelio.presentation.features.recipe

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.LoaderTvActivity

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeTvDetailActivity : LoaderTvActivity() {
    companion object {
        /**
         * Any reader of this intent must look up the same "recipe" key to get the recipe back.
         */
        fun newIntent(recipe: RecipeV1Dto): Intent =
            com.beltelio.presentation.common.extensions.newIntent(RecipeTvDetailActivity::class.java)
                .putExtra("recipe", recipe)
    }

    /**
     * The view is looked up on every access, so it only resolves after setContentView has run in
     * onCreate.
     */
    val background: ImageView
        get() = findViewById(R.id.imgBackground)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_resource_detail)
        showFragmentInContainer(RecipeTvDetailFragment(), addToBackStack = false)
    }

    fun showPreparation(fragment: PreparationTvFragment) {
        // The fragment's simple class name is used as its tag in supportFragmentManager.
        fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
    }
}

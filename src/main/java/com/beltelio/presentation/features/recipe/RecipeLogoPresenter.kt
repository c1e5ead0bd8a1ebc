package com.beltelio.presentation.features.recipe

import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.features.base.BaseLogoPresenter

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeLogoPresenter(val recipe: RecipeV1Dto) :
    BaseLogoPresenter<RecipeV1Dto>(recipe) {

    override fun imageUrl(): String? {
        return recipe.getImageUrlMedium()
    }

    /**
     * Recipes have no title image, so only the medium cover image is shown.
     */
    override fun imageTitleUrl(): String? {
        return null
    }
}

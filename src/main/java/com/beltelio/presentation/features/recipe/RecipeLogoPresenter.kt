/*
 * Supplies a recipe's medium image URL to the logo presenter, with an empty string as fallback,
 * and never supplies a title image.
 */
package com.beltelio.presentation.features.recipe

import com.beltelio.presentation.common.extensions.getImageUrlMedium
import com.beltelio.presentation.features.base.LogoPresenter

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeLogoPresenter(val recipe: RecipeV1Dto) :
    LogoPresenter<RecipeV1Dto>() {

    override fun provideImageUrl(model: RecipeV1Dto): String {
        return model.getImageUrlMedium() ?: ""
    }

    override fun provideTitleImageUrlOrNull(model: RecipeV1Dto): String? {
        return null
    }
}

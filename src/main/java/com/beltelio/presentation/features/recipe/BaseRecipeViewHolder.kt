/*
 * Base for list view holders bound to RecipeV1Dto, each exposing an optional image view that
 * subclasses supply.
 */
package com.beltelio.presentation.features.recipe

import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.beltelio.presentation.common.lists.InflatedViewHolder

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

abstract class BaseRecipeViewHolder(binding: ViewBinding) : InflatedViewHolder.LegacyViewHolder<RecipeV1Dto>(binding) {
    abstract var imgView: ImageView?
}

/*
 * Describes the rows of a filter list: a Title row shows a heading, and each Toggle row carries a
 * display name, an icon, a selection flag and the dto it selects. viewType tells the list which
 * row layout to use, and every Data row builds the uniqueKey that FilterMap uses as its key.
 */
package com.beltelio.presentation.features.lists

import androidx.annotation.StringRes
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.features.lists.FilterType.ViewType.TITLE
import com.beltelio.presentation.features.lists.FilterType.ViewType.TOGGLE
import com.beltelio.shared.R

import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto

sealed class FilterType(val viewType: ViewType) {

    companion object {
        const val NO_ID = 0L
    }

    class Title(@StringRes val titleRes: Int) : FilterType(TITLE)

    /**
     * Among the toggles shown, dto is null only for Favorite; uniqueId is used only to build
     * uniqueKey.
     */
    sealed class Data<T : Dto>(viewType: ViewType, private val uniqueId: Long, var dto: T?) : FilterType(viewType) {

        /**
         * this::class.java is the concrete subclass, so a tag with id 5 gets the key
         * (Tag::class.java, 5).
         */
        val uniqueKey = Pair(this::class.java, uniqueId)

        sealed class Toggle<T : Dto>(uniqueId: Long, dto: T?, val name: String, val drawableResId: Int, var isSelected: Boolean = false) :
            Data<T>(TOGGLE, uniqueId, dto) {

            // Has no dto, so every Favorite shares the key (Favorite, NO_ID); its name is read
            // from App.context when it is created.
            class Favorite : Toggle<Dto>(NO_ID, null, App.context.getString(R.string.favorite), R.drawable.ic_favorite_thin)
            class MealType(value: MealTypeV1Dto) : Toggle<MealTypeV1Dto>(value.id.toLong(), value, value.title, value.getDrawableId())
            class FoodType(value: FoodTypeV1Dto) : Toggle<FoodTypeV1Dto>(value.id.toLong(), value, value.title, value.getDrawableId())
            class Tag(value: TagV1Dto) : Toggle<TagV1Dto>(value.id.toLong(), value, value.name.capitalize(), value.getDrawableId())
            // The program filter's goals and intensities; an intensity is keyed by its level.
            class Goal(value: GoalV1Dto) : Toggle<GoalV1Dto>(value.id, value, value.name, value.getDrawableId())
            class Intensity(value: IntensityV1Dto) : Toggle<IntensityV1Dto>(value.level.toLong(), value, value.name, value.getDrawableId())
        }

    }

    enum class ViewType {
        TITLE,
        TOGGLE
    }
}

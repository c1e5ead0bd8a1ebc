/*
 * Defines the item kinds shown on the selection steps, with one kind for goals, categories,
 * durations and intensities. Each item carries a Text label and a flag for radio-button display.
 */
package com.beltelio.presentation.features.opentraining

import androidx.annotation.StringRes
import com.beltelio.data.entities.Text
import com.beltelio.shared.R

/**
 * isRadioButton is true only for Goal.DoNotKnow. Every other item passes false.
 */
sealed class OpenTrainingItem(
    open val text: Text,
    val isRadioButton: Boolean
) {
    sealed class Goal(text: Text, isRadioButton: Boolean) :
        OpenTrainingItem(text, isRadioButton) {
        /**
         * goalId keeps the server id, so a selection can be mapped back to the goal.
         */
        class Value(val goalId: Long, @StringRes stringRes: Int) : Goal(Text(stringRes), false)
        object DoNotKnow : Goal(Text(R.string.open_training_do_not_know), true)
    }

    data class Category(
        val categoryId: Long,
        val categoryName: String
    ) : OpenTrainingItem(categoryText(categoryId), false) {
        companion object {
            /**
             * Only ids 32, 33, 37, 38 and 40 have their own label. Any other id gets the fallback
             * Text, and categoryName plays no part in the label.
             */
            private fun categoryText(categoryId: Long) = when (categoryId) {
                32L -> R.string.category_32
                33L -> R.string.category_33
                37L -> R.string.category_37
                38L -> R.string.category_38
                40L -> R.string.category_40
                else -> null
            }.let { stringRes ->
                if (stringRes != null) {
                    Text(stringRes) ?: Text("")
                } else {
                    Text("")
                }
            }
        }
    }

    /**
     * minValue and maxValue hold the range of the duration. The label comes only from stringRes.
     */
    data class Duration(
        val minValue: Int,
        val maxValue: Int,
        @StringRes val stringRes: Int
    ) : OpenTrainingItem(Text(stringRes), false)

    data class Intensity(
        val level: Int,
        val levelName: String
    ) : OpenTrainingItem(levelText(level), false) {
        companion object {
            /**
             * This runs while the item is being built, so a level outside 1 to 3, for example 4,
             * throws IllegalStateException and no Intensity is created.
             */
            private fun levelText(level: Int): Text =
                Text(
                    when (level) {
                        1 -> R.string.level_easy
                        2 -> R.string.level_medium
                        3 -> R.string.level_hard
                        else -> error("No level $level found")
                    }
                )
        }
    }
}

/*
 * Describes filter controls as a closed set of three variants. Each has a display order, a label,
 * a field name and typed options. Single-choice and multiple-choice options carry Int values, and
 * toggle options carry Boolean values.
 */
package com.beltelio.common.models

sealed class FilterChoice<T> {
    abstract val order: Int
    abstract val label: String
    abstract val field: String
    abstract val options: List<FilterChoiceOption<T>>

    data class SingleChoice(
        override val order: Int,
        override val label: String,
        override val field: String,
        override val options: List<FilterChoiceOption<Int>>
    ) : FilterChoice<Int>()

    data class MultipleChoice(
        override val order: Int,
        override val label: String,
        override val field: String,
        override val options: List<FilterChoiceOption<Int>>
    ) : FilterChoice<Int>()

    /**
     * Only the toggle variant has a description, and it may be null.
     */
    data class ToggleChoice(
        val description: String?,
        override val order: Int,
        override val label: String,
        override val field: String,
        override val options: List<FilterChoiceOption<Boolean>>
    ) : FilterChoice<Boolean>()
}

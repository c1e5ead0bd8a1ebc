/*
 * Describes a filter as one of three sealed variants sharing a label, id and option list; each
 * option carries its own active state and optional image.
 */
package com.beltelio.common.models

sealed class Filter {
    abstract val label: String
    abstract val id: Id
    abstract val options: List<Option>

    @JvmInline
    value class Id(val value: String)

    data class MultipleChoice(
        override val label: String,
        override val id: Id,
        override val options: List<Option>
    ) : Filter()

    data class SingleChoice(
        override val label: String,
        override val id: Id,
        override val options: List<Option>
    ) : Filter()

    data class ToggleChoice(
        val description: String?,
        override val label: String,
        override val id: Id,
        override val options: List<Option>
    ) : Filter()

    data class Option(val label: String, val id: Id, val isActive: Boolean, val image: Image? = null) {
        // Distinct from Filter.Id, so the compiler rejects an option id passed where a filter id
        // is expected.
        @JvmInline
        value class Id(val value: String)
    }
}

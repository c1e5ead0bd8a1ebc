/*
 * Sealed serializable base for filters; every concrete subclass must supply a field, a label and a
 * choice type.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
sealed class Filter {

    abstract val field: String

    abstract val label: String

    abstract val type: Type

    enum class Type { MULTIPLE_CHOICE, SINGLE_CHOICE, TOGGLE_CHOICE }
}

/*
 * Serializable filter data carrying a label, target field, optional description and selectable
 * options.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, this name is the class discriminator for this subclass.
 */
@Serializable
@SerialName("TOGGLE_CHOICE")
data class ToggleChoiceFilter(
    override val label: String,
    val description: String? = null,
    override val field: String,
    override val type: Filter.Type = Filter.Type.TOGGLE_CHOICE,
    val options: List<Option>
) : Filter()

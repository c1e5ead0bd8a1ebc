/*
 * Serializable Filter subtype for multiple-choice filters, holding a label, a target field and the
 * options to choose from.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value MULTIPLE_CHOICE identifies this subtype in polymorphic JSON, and type falls
 * back to Type.MULTIPLE_CHOICE when the input omits it.
 */
@Serializable
@SerialName("MULTIPLE_CHOICE")
data class MultipleChoiceFilter(
    override val label: String,
    override val field: String,
    override val type: Type = Type.MULTIPLE_CHOICE,
    val options: List<Option>
) : Filter()

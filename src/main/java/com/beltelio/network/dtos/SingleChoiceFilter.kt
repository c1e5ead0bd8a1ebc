/*
 * Filter variant offering a list of options for one field.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SINGLE_CHOICE")
data class SingleChoiceFilter(
    override val label: String,
    override val field: String,
    override val type: Filter.Type = Filter.Type.SINGLE_CHOICE,
    val options: List<Option>,
) : Filter()

/*
 * Holds a list of Filter objects, serialized under the JSON key "filters".
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Filters(
    @SerialName("filters")
    val filters: List<Filter>
)

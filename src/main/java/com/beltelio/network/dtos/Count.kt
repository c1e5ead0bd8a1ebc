/*
 * Wraps one integer that is serialized under the name total rather than value.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Count(
    @SerialName("total")
    val value: Int
)

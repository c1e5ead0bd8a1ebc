/*
 * Decodes the JSON key transitionPeriodDurationInDays into deletionTimeInDays, a day count with no
 * default.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConfigDto(
  @SerialName("transitionPeriodDurationInDays") val deletionTimeInDays: Long
)

/*
 * Serializable target: a numeric value over an interval for a named resource type.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TargetPayload(
    val value: Int,
    val interval: FitnessProgress.Row.Widget.Item.Target.Interval,
    val resourceType: String
)

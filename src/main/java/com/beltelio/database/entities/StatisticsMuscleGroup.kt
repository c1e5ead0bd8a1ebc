/*
 * One muscle-group statistics entry: an id, name and uuid paired with a Long value.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class StatisticsMuscleGroup(
    val id: Long,
    val name: String,
    val value: Long,
    val uuid: String
)

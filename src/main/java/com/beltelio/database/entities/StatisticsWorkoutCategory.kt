/*
 * Serializable category entry holding an id, a title, a Long value and a uuid string.
 */
package com.beltelio.database.entities

@kotlinx.serialization.Serializable
data class StatisticsWorkoutCategory(
    val id: Long,
    val title: String,
    val value: Long,
    val uuid: String,
)

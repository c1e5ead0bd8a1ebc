/*
 * Immutable record pairing a string uuid and numeric id with a title and value.
 */
package com.beltelio.common.models

data class WorkoutCategory(
    val uuid: String,
    val id: Long,
    val title: String,
    val value: Long
)

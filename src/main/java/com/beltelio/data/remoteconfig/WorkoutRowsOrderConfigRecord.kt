/*
 * Describes one remotely configured workout row: its kind, audience, title and sort position.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a record missing any key still decodes.
 */
@Serializable
data class WorkoutRowsOrderConfigRecord(
    val type: WorkoutRowsOrderConfigType = WorkoutRowsOrderConfigType.UNKNOWN,
    val visibleTo: WorkoutRowsOrderConfigVisibility = WorkoutRowsOrderConfigVisibility.ALL,
    val hideIfNew: Boolean = false,
    val title: String? = null,
    val order: Int = 0,
)

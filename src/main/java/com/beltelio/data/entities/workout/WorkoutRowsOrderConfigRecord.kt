/*
 * Describes one workout row entry read from JSON: its row type, who it is visible to, a hideIfNew
 * flag, an optional title and its order.
 */
package com.beltelio.data.entities.workout

import com.fasterxml.jackson.annotation.JsonProperty
import com.beltelio.data.entities.Text

/**
 * Every parameter has a default, so a missing type becomes UNKNOWN and a missing visibleTo becomes
 * ALL.
 */
data class WorkoutRowsOrderConfigRecord(
    @JsonProperty("type")
    val type: WorkoutRowsOrderConfigType = WorkoutRowsOrderConfigType.UNKNOWN,
    @JsonProperty("visibleTo")
    val visibleTo: WorkoutRowsOrderConfigVisibility = WorkoutRowsOrderConfigVisibility.ALL,
    @JsonProperty("hideIfNew")
    val hideIfNew: Boolean = false,
    @JsonProperty("title")
    val title: Text? = null,
    @JsonProperty("order")
    val order: Int = 0
)

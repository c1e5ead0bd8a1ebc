/*
 * Pairs a field with a label, optional description and WorkoutFilterType.
 */
package com.beltelio.database.entities

data class WorkoutFilter(

    val field: String,
    val label: String,
    val description: String?,
    val type: WorkoutFilterType
)

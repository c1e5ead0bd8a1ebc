/*
 * Links one workout to one category by their ids.
 */
package com.beltelio.database.entities

data class WorkoutCategory(
    val workoutId: Long,

    val categoryId: Long
)

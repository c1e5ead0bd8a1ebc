/*
 * Marks a span from startInMs to endInMs, with heading and subheading, for one workout.
 */
package com.beltelio.database.entities

data class VideoAnnotation(
    val id: Long,
    val startInMs: Long,
    val endInMs: Long,
    val startProgress: Long,
    val heading: String,
    val subHeading: String,
    val workoutId: Long
)

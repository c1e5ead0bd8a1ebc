/*
 * Badge shown after a workout; its image and animation links may be null.
 */
package com.beltelio.presentation.features.workout.completed

internal data class PostWorkoutBadge(
    val imageUrl: String?,
    val animationUrl: String?,
    val description: String,
)

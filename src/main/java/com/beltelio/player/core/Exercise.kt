/*
 * Holds an exercise title, its total duration and a nullable current duration.
 */
package com.beltelio.player.core

import kotlin.time.Duration

data class Exercise(
    val title: String,
    val totalDuration: Duration,
    val currentDuration: Duration?
)

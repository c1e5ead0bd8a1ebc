/*
 * Helpers that place a playback position among annotations ordered by start time and classify it
 * against one annotation.
 */
@file:JvmName("VideoObserverKt")

package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.Workout
import com.beltelio.presentation.entities.videoplayer.RelativePosition

/**
 * Index before the first annotation starting after position: starts 0, 10000, 20000 at 15000 give
 * 1; before the first start, or on an empty list, gives -1.
 */
fun List<Workout.Annotation>.findNearestIndexForPosition(position: Long): Int {
    return run loop@{
        forEachIndexed { index, annotation ->
            if (annotation.startInMs > position) {
                return@loop index - 1
            }
        }

        size - 1
    }
}

fun List<Workout.Annotation>.getForPositionOrNull(position: Long): Workout.Annotation? {
    val index = findNearestIndexForPosition(position)
    return when {
        index < 0 -> null
        get(index).getRelativePositionFor(position) != RelativePosition.BEYOND -> get(index)
        else -> null
    }
}

/**
 * Exactly at start is EXACT; up to and including endInMs is AFTER.
 */
fun Workout.Annotation.getRelativePositionFor(position: Long): RelativePosition {
    return when {
        position > startInMs -> when {
            position <= endInMs -> RelativePosition.AFTER
            else -> RelativePosition.BEYOND
        }
        position < startInMs -> RelativePosition.BEFORE
        else -> RelativePosition.EXACT
    }
}

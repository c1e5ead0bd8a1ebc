/*
 * Synchronous contract that takes a time as milliseconds in a Long and returns nothing.
 */
package com.beltelio.common.usecases.workouts

interface SaveLastCompleteWorkoutDateUseCase {
    operator fun invoke(timeInMs: Long)
}

/*
 * Keeps the last completed-workout date and the last review-trigger date as Long values, plus a
 * list of completed workout dates that can be trimmed to a size. It checks a review cooldown in
 * days and whether a recent-workout count meets a threshold.
 */
package com.beltelio.common.repositories

@Suppress("TooManyFunctions")
interface InAppReviewRepository {
    var lastCompletedWorkoutDate: Long
    var lastReviewTriggeredDate: Long

    fun markReviewTriggeredAndTrack()
    fun isReviewTriggerAvailable(cooldownNumberDays: Int): Boolean

    fun saveCompletedWorkoutDate(timeInMs: Long)
    fun trimCompletedWorkoutDatesList(trimToSize: Int)
    fun hasNumberOfRecentWorkoutsReachedThreshold(
        thresholdNumberOfWorkouts: Int,
        thresholdNumberOfDays: Int,
    ): Boolean
}

/*
 * Keeps in SharedPreferences the data that decides whether an in-app review may be requested:
 * recent workout completion times, the last workout time, the last trigger time and a list of past
 * trigger times. Both lists are stored as JSON through Jackson and are read, changed and written
 * back whole as LinkedList queues, oldest first. Workout times enter through
 * saveCompletedWorkoutDate and are pruned by trimCompletedWorkoutDatesList.
 * isReviewTriggerAvailable combines a cooldown, running from the last trigger to the last workout,
 * with a cap of fewer than four triggers in the past 365 days. markReviewTriggeredAndTrack then
 * records the last workout time as the new trigger.
 */
package com.beltelio.data.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.tracking.Tracking
import java.util.LinkedList
import java.util.Queue
import kotlinx.datetime.Clock

/**
 * Every time window is measured against clock, which defaults to the system clock.
 */
class InAppReviewRepositoryImpl(
    context: Context,
    private val objectMapper: ObjectMapper,
    private val tracking: Tracking,
    private val clock: Clock = Clock.System,
) : InAppReviewRepository {

    companion object {

        private const val PREF_REVIEW_FILE = "app_review"
        private const val REVIEW_TRIGGERED_DATES = "review_triggered_dates"
        /**
         * Limits how many triggers may fall within 365 days, and also bounds how many trigger
         * dates are kept.
         */
        private const val MAX_OCCURRENCE_PER_YEAR = 4

        private const val LAST_WORKOUTS = "last_workouts"
        private const val LAST_COMPLETED_WORKOUT_DATE = "last_completed_workout_date"
        private const val LAST_REVIEW_TRIGGERED_DATE = "last_review_triggered_date"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_REVIEW_FILE, Context.MODE_PRIVATE)

    override fun saveCompletedWorkoutDate(timeInMs: Long) {
        val lastWorkout = getListOfLastCompletedWorkoutDates()
        // The single last-workout value is updated before the duplicate check, so saving a
        // timestamp that is already listed still refreshes it.
        lastCompletedWorkoutDate = timeInMs

        // don't add the same time-stamp
        if (timeInMs in lastWorkout) return

        lastWorkout.add(timeInMs)
        saveWorkoutList(lastWorkout)
    }

    override fun trimCompletedWorkoutDatesList(trimToSize: Int) {
        val lastWorkout = getListOfLastCompletedWorkoutDates()
        while (lastWorkout.size > trimToSize) {
            // poll drops the head, which is the oldest entry because add appends; with seven
            // entries and trimToSize 5, the two earliest go, and a size of zero or less empties
            // the list.
            lastWorkout.poll()
        }
        saveWorkoutList(lastWorkout)
    }

    /**
     * Reads 0 until a workout has been saved.
     */
    override var lastCompletedWorkoutDate: Long
        get() = preferences.getLong(LAST_COMPLETED_WORKOUT_DATE, 0)
        set(value) = preferences.edit {
            putLong(LAST_COMPLETED_WORKOUT_DATE, value)
        }

    /**
     * 0 means no review has been triggered yet, which isUserOnCooldown treats as no cooldown.
     */
    override var lastReviewTriggeredDate: Long
        get() = preferences.getLong(LAST_REVIEW_TRIGGERED_DATE, 0)
        set(value) = preferences.edit {
            putLong(LAST_REVIEW_TRIGGERED_DATE, value)
        }

    override fun isReviewTriggerAvailable(cooldownNumberDays: Int): Boolean {
        val isOnCoolDown = isUserOnCooldown(
            workoutCompletedDateTime = lastCompletedWorkoutDate,
            cooldownNumberDays = cooldownNumberDays
        )
        return !isOnCoolDown && isWithinAnnualReviewLimit()
    }

    override fun markReviewTriggeredAndTrack() {
        // The trigger is stamped with the last workout time, not the current clock, so later
        // cooldown checks compare one workout time with another.
        addToReviewTriggeredDatesList(lastCompletedWorkoutDate)
        lastReviewTriggeredDate = lastCompletedWorkoutDate
        tracking.trackInAppReviewEligible()
    }

    override fun hasNumberOfRecentWorkoutsReachedThreshold(
        thresholdNumberOfWorkouts: Int,
        thresholdNumberOfDays: Int
    ): Boolean {
        val workouts = getListOfLastCompletedWorkoutDates()
        // Counts workouts strictly after now minus the window, and is true only when the count
        // equals the threshold exactly; a threshold of 3 in 7 days gives false when four workouts
        // fall in that week.
        return (
            workouts.count { workoutTime ->
                workoutTime > clock.now().toEpochMilliseconds() - (thresholdNumberOfDays * (24 * 60 * 60 * 1000L))
            } == thresholdNumberOfWorkouts
            )
    }

    private fun addToReviewTriggeredDatesList(dateTime: Long) {
        val reviewTriggeredDates = getReviewTriggeredDates()
        // don't add the same time-stamp
        if (dateTime in reviewTriggeredDates) return

        // Trims from the oldest end before appending; a timestamp already present is skipped
        // without trimming.
        while (reviewTriggeredDates.size > MAX_OCCURRENCE_PER_YEAR) {
            reviewTriggeredDates.poll()
        }
        reviewTriggeredDates.add(dateTime)
        saveReviewTriggeredDate(reviewTriggeredDates)
    }

    private fun isWithinAnnualReviewLimit(): Boolean {
        // A fixed 365 days, with no allowance for leap years.
        val oneYearInMillis = 365 * 24 * 60 * 60 * 1000L
        val comparisonDate = clock.now().toEpochMilliseconds() - oneYearInMillis
        val reviewTriggeredList = getReviewTriggeredDates()
        val countOccurrences = reviewTriggeredList.count {
            it > comparisonDate
        }
        // Triggers 10, 100, 200 and 300 days ago count 4, which is not below 4, so no review is
        // allowed.
        return countOccurrences < MAX_OCCURRENCE_PER_YEAR
    }

    private fun isUserOnCooldown(workoutCompletedDateTime: Long, cooldownNumberDays: Int): Boolean {
        val lastReviewTriggeredDate = lastReviewTriggeredDate
        return if (lastReviewTriggeredDate != 0L) {
            isCooldownActive(
                lastReviewTriggeredDate,
                workoutCompletedDateTime,
                cooldownNumberDays
            )
        } else {
            false
        }
    }

    private fun isCooldownActive(
        lastReviewTriggeredDate: Long,
        workoutCompletedDateTime: Long,
        cooldownNumberDays: Int
    ): Boolean {
        // With a trigger at day 0, a 30-day cooldown and the last workout at day 10, day 30 is
        // after day 10, so the cooldown is active.
        return lastReviewTriggeredDate + (cooldownNumberDays * (24 * 60 * 60 * 1000L)) >
            workoutCompletedDateTime
    }

    private fun getListOfLastCompletedWorkoutDates(): LinkedList<Long> {
        // Any failure while reading or parsing is logged and yields a new empty list, which
        // callers may change and save back.
        return runCatching {
            objectMapper.readValue(
                preferences.getString(LAST_WORKOUTS, ""),
                getListReference<Long>()
            )
        }
            .onFailure { Logger.e(it, "Last completed workouts loading failed.") }
            .getOrDefault(LinkedList<Long>())
    }

    private fun getReviewTriggeredDates(): LinkedList<Long> {
        return runCatching {
            objectMapper.readValue(
                preferences.getString(REVIEW_TRIGGERED_DATES, ""),
                getListReference<Long>()
            )
        }
            .onFailure { Logger.e(it, "Review triggered dates loading failed.") }
            .getOrDefault(LinkedList<Long>())
    }

    /**
     * Jackson reads this anonymous subclass's generic supertype to build a LinkedList.
     */
    private fun <T> getListReference() = object : TypeReference<LinkedList<T>>() {}

    private fun saveWorkoutList(lastWorkouts: Queue<Long>) {
        // If serialization fails, only a log entry is written and the stored value stays as it
        // was.
        try {
            val mappedDates = objectMapper.writeValueAsString(lastWorkouts)
            preferences.edit { putString(LAST_WORKOUTS, mappedDates) }
        } catch (jsonProcessingException: JsonProcessingException) {
            Logger.e(jsonProcessingException, "Workout list mapping failed")
        }
    }

    private fun saveReviewTriggeredDate(reviewTriggerDates: Queue<Long>) {
        try {
            val mappedDates = objectMapper.writeValueAsString(reviewTriggerDates)
            preferences.edit { putString(REVIEW_TRIGGERED_DATES, mappedDates) }
        } catch (jsonProcessingException: JsonProcessingException) {
            Logger.e(jsonProcessingException, "Review triggered date mapping failed")
        }
    }
}

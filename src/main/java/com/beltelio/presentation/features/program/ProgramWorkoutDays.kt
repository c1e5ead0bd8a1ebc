/*
 * Holds a user's chosen training weekdays against minimum, maximum and recommended counts, and
 * turns them into validity checks and localized titles and errors. The count is valid when the
 * number of chosen days lies between min and max inclusive. Days are fixed when min equals max.
 * Rest-day messages report the week length, 7, minus a bound.
 */
package com.beltelio.presentation.features.program

import android.content.Context

import androidx.annotation.StringRes

import com.beltelio.shared.R

import java.io.Serializable
import java.time.DayOfWeek

class ProgramWorkoutDays(
    private val minTrainingDays: Int, private val maxTrainingDays: Int, private val recommendedWorkouts: Int
) : Serializable {

    /**
     * Kept in insertion order; toggleWorkoutDay never adds a day that is already present.
     */
    private val trainingDayList: MutableList<DayOfWeek> = mutableListOf()

    private fun getFixedDaysTitle(context: Context): String {
        return getQuantityString(context, R.string.subtitle_fixed_workout_days, minTrainingDays)
    }

    /**
     * The format gets the number and the lowercase plural word for days chosen by d; for example,
     * d = 3 gives (3, the form for 3).
     */
    private fun getQuantityString(context: Context, @StringRes fmt: Int, d: Int): String {
        val resources = context.resources
        val days = resources.getQuantityString(R.plurals.days, d).lowercase()
        return resources.getString(fmt, d, days)
    }

    private fun hasNotEnoughDays(): Boolean {
        return trainingDayList.size < minTrainingDays
    }

    private fun hasTooManyDays(): Boolean {
        return trainingDayList.size > maxTrainingDays
    }

    fun getCount(): Int {
        return trainingDayList.size
    }

    /**
     * Returns ISO day values, where Monday is 1 and Sunday is 7, in Monday-first order; training
     * on Mon, Wed and Fri gives [2, 4, 6, 7].
     */
    fun getRestDayIndexes(): List<Int> {
        return DayOfWeek.entries.filterNot { day ->
            trainingDayList.contains(day)
        }.map { restDay ->
            restDay.value
        }
    }

    fun getRestDaysError(context: Context): String? {
        // With fixed days, any wrong count takes the first branch, so the later branches only
        // apply to a range. For min 2 and max 4 with 5 days chosen, the too-many branch reports 7
        // - 4 = 3.
        return if (hasFixedDays() && !hasCorrectDays()) {
            getFixedDaysTitle(context)
        } else if (hasTooManyDays()) {
            getQuantityString(
                context, R.string.error_not_enough_rest, DayOfWeek.entries.size - maxTrainingDays
            )
        } else if (hasNotEnoughDays()) {
            getQuantityString(
                context, R.string.error_too_much_rest, DayOfWeek.entries.size - minTrainingDays
            )
        } else {
            null
        }
    }

    fun getTitle(context: Context): String {
        // Fixed days show one plural count; otherwise both bounds, e.g. 2 and 4.
        return if (hasFixedDays()) {
            getQuantityString(context, R.string.subtitle_fixed_workout_days, minTrainingDays)
        } else {
            context.getString(
                R.string.subtitle_select_workout_days, minTrainingDays, maxTrainingDays
            )
        }
    }

    fun getTitleLong(context: Context): String {
        return if (hasFixedDays()) {
            context.resources.getQuantityString(
                R.plurals.subtitle_fixed_workout_days_long, minTrainingDays, minTrainingDays
            )
        } else {
            context.getString(
                R.string.recommended_number_of_workouts,
                minTrainingDays,
                maxTrainingDays,
                recommendedWorkouts,
                context.resources.getQuantityString(R.plurals.workouts, recommendedWorkouts)
            )
        }
    }

    fun getTrainingDayError(context: Context): String? {
        // Has no fixed-days branch; for max 4 with 5 days chosen, the message carries 4.
        return if (hasTooManyDays()) {
            getQuantityString(context, R.string.max_wo_days, maxTrainingDays)
        } else if (hasNotEnoughDays()) {
            getQuantityString(context, R.string.min_wo_days, minTrainingDays)
        } else {
            null
        }
    }

    fun getTrainingDays(): List<DayOfWeek> {
        // Returns the backing list itself, so later set or toggle calls change what a caller
        // already holds.
        return trainingDayList
    }

    fun hasCorrectDays(): Boolean {
        return !hasNotEnoughDays() && !hasTooManyDays()
    }

    fun hasFixedDays(): Boolean {
        return minTrainingDays == maxTrainingDays
    }

    fun isWorkoutOn(day: DayOfWeek): Boolean {
        return trainingDayList.contains(day)
    }

    fun setTrainingDays(newTrainingDays: List<DayOfWeek>) {
        trainingDayList.clear()
        trainingDayList.addAll(newTrainingDays)
    }

    fun setTrainingDaysFromRestDays(newRestDays: List<DayOfWeek>) {
        trainingDayList.clear()
        // Training days become the complement of the rest days; rest days [SATURDAY, SUNDAY] give
        // Monday through Friday, a count of 5.
        trainingDayList.addAll(DayOfWeek.entries.filterNot { day ->
            newRestDays.contains(day)
        })
    }

    fun toggleWorkoutDay(day: DayOfWeek) {
        if (trainingDayList.contains(day)) {
            trainingDayList.remove(day)
        } else {
            trainingDayList.add(day)
        }
    }

    companion object {
        fun newInstance(
            minTrainingDays: Int, maxTrainingDays: Int, recommendedWorkouts: Int
        ): ProgramWorkoutDays {
            return ProgramWorkoutDays(minTrainingDays, maxTrainingDays, recommendedWorkouts)
        }
    }
}

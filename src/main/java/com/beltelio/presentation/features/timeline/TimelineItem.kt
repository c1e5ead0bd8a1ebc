/*
 * Models the two kinds of timeline rows, date headers and workouts, and tells DiffUtil how to
 * match and compare them between list updates.
 */
package com.beltelio.presentation.features.timeline

import androidx.recyclerview.widget.DiffUtil

import com.beltelio.presentation.features.workout.TimelineWorkoutModel

import kotlinx.datetime.LocalDate

/**
 * Each subclass fixes its viewType, DATE for Date and WORKOUT for Workout.
 */
sealed class TimelineItem(val viewType: ViewType) {

    enum class ViewType {
        DATE,
        WORKOUT
    }

    data class Workout(
        val workout: TimelineWorkoutModel,
    ) : TimelineItem(ViewType.WORKOUT) {
        override val localDate: LocalDate
            get() = workout.timelineDate
    }

    data class Date(
        val date: LocalDate,
    ) : TimelineItem(ViewType.DATE) {
        override val localDate: LocalDate
            get() = date
    }

    abstract val localDate: LocalDate

    companion object Differ : DiffUtil.ItemCallback<TimelineItem>() {
        /**
         * A workout row keeps its identity only while both userWorkoutId and workoutId match, so
         * two rows sharing a workoutId but not a userWorkoutId stay distinct; a row never matches
         * one of the other kind.
         */
        override fun areItemsTheSame(
            oldItem: TimelineItem,
            newItem: TimelineItem
        ): Boolean = when (oldItem) {
            is Date -> (newItem is Date && newItem.date == oldItem.date)
            is Workout -> (newItem is Workout &&
                    newItem.workout.userWorkoutId == oldItem.workout.userWorkoutId &&
                    newItem.workout.workoutId == oldItem.workout.workoutId)
        }

        override fun areContentsTheSame(
            oldItem: TimelineItem,
            newItem: TimelineItem
        ): Boolean = when (oldItem) {
            is Date -> (newItem is Date && newItem.date == oldItem.date)
            is Workout -> (newItem is Workout && newItem.workout == oldItem.workout)
        }

        /**
         * Returning the new item as payload lets a partial rebind receive the full updated row.
         */
        override fun getChangePayload(
            oldItem: TimelineItem,
            newItem: TimelineItem
        ): Any? = newItem
    }
}

/*
 * Sends fixed tracking events for the streak screen's close and continue actions, plus a streak
 * event whose name ends with the streak count.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.presentation.features.tracking.Tracking

private const val TRACK_CLOSE = "post_workout_highlights_close"
private const val TRACK_CONTINUE = "post_workout_highlights_continue"
private const val TRACK_ACHIEVED = "weekly_workout_streak_"

class StreakTracking(private val tracking: Tracking) {
    fun trackClose() {
        tracking.track(TRACK_CLOSE)
    }

    fun trackContinue() {
        tracking.track(TRACK_CONTINUE)
    }

    fun trackAchievement(streak: Int) {
        // For example, a streak of 3 sends weekly_workout_streak_3.
        tracking.track(TRACK_ACHIEVED + streak)
    }
}

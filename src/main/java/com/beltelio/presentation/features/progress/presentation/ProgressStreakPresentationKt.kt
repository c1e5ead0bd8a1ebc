/*
 * Turns a streak and a workout count into the streak card's text, icon and highlight.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.data.entities.Text
import de.beltelio.app.beltelio.R

fun streakAsPresentation(
    currentStreak: Int,
    workoutAmount: Int
): ProgressStreakPresentation {
    // The icon and highlight need both counts to be positive; e.g. streak 2 with workouts 0 shows
    // the disabled icon.
    return ProgressStreakPresentation(
        isHighlighted = currentStreak > 0 && workoutAmount > 0,
        icon = if (currentStreak > 0 && workoutAmount > 0) R.drawable.streak_enabled else R.drawable.streak_disabled,
        title = if (currentStreak == 0) {
            Text(com.beltelio.shared.R.string.streak_card_start_title)
        } else {
            Text(com.beltelio.shared.R.plurals.streak_card_week_title, currentStreak, currentStreak)
        },
        body = when {
            currentStreak == 0 -> Text(com.beltelio.shared.R.string.streak_card_start_body)
            // This branch is reached only when the streak is nonzero, so streak 3 with workouts 0
            // keeps the plural title but gets this body.
            workoutAmount == 0 -> Text(com.beltelio.shared.R.string.streak_card_loosing_body)
            else -> Text(com.beltelio.shared.R.plurals.streak_card_week_body, currentStreak, currentStreak)
        }
    )
}

/*
 * Describes what a challenges progress bar shows. Every variant carries a title, a subtitle and an
 * optional image URL. Progress adds completed and total workout counts and a primary colour.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.graphics.Color

sealed class ChallengesProgressBarData {
    abstract val title: String
    abstract val subtitle: String
    abstract val imageUrl: String?

    data class Badge(
        override val title: String,
        override val subtitle: String,
        override val imageUrl: String?
    ) : ChallengesProgressBarData()

    data class Progress(
        override val title: String,
        override val subtitle: String,
        override val imageUrl: String?,
        val workoutsCompleted: Int,
        val workoutsTotal: Int,
        val primaryColor: Color
    ) : ChallengesProgressBarData()
}

/*
 * Immutable data for a challenge's detail view: the challenge, its badge, titled workout rows,
 * rules, articles and an optional progress-photo section.
 */
package com.beltelio.common.models

import com.beltelio.common.models.progress.ProgressPhotoSection

data class ChallengeDetail(
    val challenge: Challenge,
    val badgeTitle: String,
    val badgeImageUrl: String?,
    val workoutRows: List<WorkoutRow>,
    val rules: List<Rule>,
    val articles: List<Article>,
    val progressPhotoSection: ProgressPhotoSection?,
) {
    data class WorkoutRow(
        val title: String,
        val workouts: List<Workout>,
    )

    /**
     * The image URL is nullable here, as badgeImageUrl is, so a rule may have no image.
     */
    data class Rule(
        val title: String,
        val imageUrl: String?,
    )
}

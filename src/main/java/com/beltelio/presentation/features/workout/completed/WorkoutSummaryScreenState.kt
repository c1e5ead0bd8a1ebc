/*
 * Models the workout summary screen as a closed set of states: four payload-free states for
 * lifecycle and failure, and one Result that carries everything the screen shows once loaded.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.User

internal sealed interface WorkoutSummaryScreenState {
    data object Idle : WorkoutSummaryScreenState
    data object Loading : WorkoutSummaryScreenState
    data object Error : WorkoutSummaryScreenState
    data object Finish : WorkoutSummaryScreenState
    /**
     * Optional sections are nullable, but workoutTrivia and both lists are non-null, so having no
     * badges or benchmarks can only be shown as an empty list.
     */
    data class Result(
        val accessScope: User.AccessScope,
        val headerData: WorkoutSummaryHeaderData?,
        val funFact: String?,

        val workoutTrivia: WorkoutTriviaData,

        val challengeCompleted: ChallengeCompleted?,
        val challengeProgress: ChallengeProgress?,

        val planCompleted: PlanCompleted?,

        val postWorkoutBadges: List<PostWorkoutBadge>,
        val benchmarks: List<BenchmarkPostWorkout>,
        val planProgress: PlanProgress?,
    ) : WorkoutSummaryScreenState
}

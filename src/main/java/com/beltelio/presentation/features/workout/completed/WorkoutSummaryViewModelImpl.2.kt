package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.Badge
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutSummary

import java.util.Locale

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Map [WorkoutSummary] to [WorkoutSummaryHeaderData].
 *
 * @see [WorkoutSummaryHeaderData]
 */
internal fun WorkoutSummary.createHeaderData() =
    WorkoutSummaryHeaderData(
        postWorkoutTitle = title,
        postWorkoutSubTitle = subTitle,
        signatureBadge = headerBadge?.toPostWorkoutBadge()
    )

/**
 * Map [Workout] to [WorkoutTriviaData].
 * Calories and the muscle group name are only set if the workout has positive calories.
 */
internal fun Workout.createWorkoutTrivia() =
    WorkoutTriviaData(
        workoutTitle = title,
        workoutMetadata = WorkoutTriviaData.WorkoutMetadata(
            duration = durationInSeconds.toDuration(DurationUnit.SECONDS),
            calories = calories.takeIf { it > 0 },
            muscleGroupName = muscleGroup.name.takeIf { calories > 0 }
        ),
        trainerName = trainer.name,
        trainerImage = trainer.image,
        isFavorite = isFavorite
    )

/**
 * Create [ChallengeProgress] of the first challenge of the [WorkoutSummary], if any.
 *
 * @see [ChallengeProgress]
 * @see [WorkoutSummary]
 */
internal fun getChallengeProgress(
    workoutSummary: WorkoutSummary
): ChallengeProgress? {
    // Only the first challenge is used; an empty list yields null instead of throwing.
    val firstChallenge = workoutSummary.challenges.getOrNull(0)
    return firstChallenge?.let {
        // This assumes the first challenge's progress is Challenge.Progress.Joined; any other
        // progress type makes these casts throw ClassCastException.
        ChallengeProgress(
            challengeName = firstChallenge.title,
            challengeTotal = (firstChallenge.progress as Challenge.Progress.Joined).total,
            challengeAchieved = (firstChallenge.progress as Challenge.Progress.Joined).completed,
            challengeImageUrl = (firstChallenge.progress as Challenge.Progress.Joined).imageUrl
        )
    }
}

/**
 * Create [ChallengeCompleted] of the first completed challenge of the [WorkoutSummary], if any.
 *
 * @see [ChallengeCompleted]
 * @see [WorkoutSummary]
 */
internal fun getChallengeCompleted(
    workoutSummary: WorkoutSummary
): ChallengeCompleted? {
    // Only the first completed challenge is shown; an empty list yields null.
    val completedChallenge = workoutSummary.completedChallenges.getOrNull(0)
    return completedChallenge?.let {
        // The same Joined cast applies here. The difficulty name is lowercased, then its first
        // letter is titlecased in the device locale, so "HARD" becomes "Hard". A null difficulty
        // gives an empty string.
        ChallengeCompleted(
            challengeName = it.title,
            challengeDays = (it.progress as Challenge.Progress.Joined).total,
            challengeDifficulty = (
                it.difficulty?.name ?: ""
                ).lowercase()
                .replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
        )
    }
}

/**
 * Create [PlanProgress] of the first plan of the [WorkoutSummary], if any.
 *
 * @see [PlanProgress]
 * @see [WorkoutSummary]
 */
internal fun getPlanProgress(
    workoutSummary: WorkoutSummary
): PlanProgress? {
    // Only the first plan is used; with no plans, null is returned.
    return workoutSummary.plans.getOrNull(0)?.let {
        PlanProgress(
            planName = it.program.title,
            planTotal = it.totalWorkouts,
            planAchieved = it.completedWorkouts,
            planGoalColor = it.program.goal.color
        )
    }
}

/**
 * Create [PlanCompleted] of the first completed plan of the [WorkoutSummary], if any.
 *
 * @see [PlanCompleted]
 * @see [WorkoutSummary]
 */
internal fun getPlanCompleted(
    workoutSummary: WorkoutSummary
): PlanCompleted? {
    // Only the first completed plan is used; an empty list gives null.
    return workoutSummary.completedPlans.getOrNull(0)?.let {
        PlanCompleted(
            planName = it.program.title,
            planGoal = it.program.goal.name,
            planWorkoutCount = it.totalWorkouts,
            planDurationInWeeks = it.program.durationInWeeks
        )
    }
}

/**
 * Map a [Badge] model to a presentation model [PostWorkoutBadge].
 *
 * @see [PostWorkoutBadge]
 * @see [Badge]
 */
internal fun Badge.toPostWorkoutBadge(): PostWorkoutBadge =
    PostWorkoutBadge(
        imageUrl = imageUrl,
        animationUrl = animationUrl,
        descriptionHtml = earnedDescriptionHtml
    )

/**
 * Maps a Benchmark model to its presentation counterpart, injecting the
 * [achievedResultInSeconds] of the current Workout benchmark.
 */
private fun Workout.Benchmark.toPresentation(achievedResultInSeconds: Int): BenchmarkPostWorkout =
    BenchmarkPostWorkout(
        id = id.toInt(),
        benchmarkId = benchmarkId.toInt(),
        name = name,
        null,
        achievedResultInSeconds = achievedResultInSeconds
    )

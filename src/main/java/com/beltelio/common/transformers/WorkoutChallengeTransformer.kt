/*
 * Converts workout challenge data between four types: the legacy network type, the v1 REST DTO,
 * the database entity Workout.Challenge and the domain model WorkoutModel.Benchmark. The challenge
 * mappers copy the same seven fields one to one. The model wraps the id in Benchmark.Id and names
 * the challenge id benchmarkId, where the entity and the DTO call it challengeId. Benchmark
 * results map only from entity to model.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout as WorkoutModel
import com.beltelio.database.entities.BenchmarkResult as BenchmarkResultEntity
import com.beltelio.database.entities.Workout
import com.beltelio.network.dtos.legacy.LegacyWorkoutChallenge
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto

/**
 * The arguments are positional, so they bind by the order of the Workout.Challenge constructor. If
 * that constructor's parameters are reordered, the time values would swap without any compile
 * error.
 */
fun LegacyWorkoutChallenge.toEntity() = Workout.Challenge(id, name, historyStart, historyEnd, feedbackStart, feedbackEnd, challengeId)
fun LegacyWorkoutChallenge.toModel() =
    WorkoutModel.Benchmark(
        id = WorkoutModel.Benchmark.Id(id),
        name = name,
        historyStartInMs = historyStart,
        historyEndInMs = historyEnd,
        feedbackStartInMs = feedbackStart,
        feedbackEndInMs = feedbackEnd,
        benchmarkId = challengeId
    )

/**
 * Each numeric DTO field goes through toLong(), so the model receives Long values.
 */
fun FitnessVideoResourceChallengeV1Dto.toModel() =
    WorkoutModel.Benchmark(
        id = WorkoutModel.Benchmark.Id(id.toLong()),
        name = name,
        historyStartInMs = historyStart.toLong(),
        historyEndInMs = historyEnd.toLong(),
        feedbackStartInMs = feedbackStart.toLong(),
        feedbackEndInMs = feedbackEnd.toLong(),
        benchmarkId = challengeId.toLong()
    )

fun FitnessVideoResourceChallengeV1Dto.toEntity() =
    Workout.Challenge(
        id = id.toLong(),
        name = name,
        historyStartInMs = historyStart.toLong(),
        historyEndInMs = historyEnd.toLong(),
        feedbackStartInMs = feedbackStart.toLong(),
        feedbackEndInMs = feedbackEnd.toLong(),
        challengeId = challengeId.toLong()
    )

/**
 * Unwraps id.value and renames benchmarkId to challengeId. This is the inverse of
 * Workout.Challenge.toModel, so an entity round trip keeps every field.
 */
fun WorkoutModel.Benchmark.toEntity() =
    Workout.Challenge(
        id = id.value,
        name = name,
        historyStartInMs = historyStartInMs,
        historyEndInMs = historyEndInMs,
        feedbackStartInMs = feedbackStartInMs,
        feedbackEndInMs = feedbackEndInMs,
        challengeId = benchmarkId
    )

fun Workout.Challenge.toModel() =
    WorkoutModel.Benchmark(
        id = WorkoutModel.Benchmark.Id(id),
        name = name,
        historyStartInMs = historyStartInMs,
        historyEndInMs = historyEndInMs,
        feedbackStartInMs = feedbackStartInMs,
        feedbackEndInMs = feedbackEndInMs,
        benchmarkId = challengeId
    )

/**
 * The Long values go into the builder directly, with no conversion back to the DTO's own field
 * types.
 */
fun WorkoutModel.Benchmark.toV1Dto(): FitnessVideoResourceChallengeV1Dto =
    FitnessVideoResourceChallengeV1Dto.builder()
        .withId(id.value)
        .withName(name)
        .withHistoryStart(historyStartInMs)
        .withHistoryEnd(historyEndInMs)
        .withFeedbackStart(feedbackStartInMs)
        .withFeedbackEnd(feedbackEndInMs)
        .withChallengeId(benchmarkId)
        .build()

/**
 * The fields are renamed here: workoutBenchmarkId becomes benchmarkId and result becomes value.
 * Only userWorkoutId gets wrapped in a typed id.
 */
fun BenchmarkResultEntity.toModel() =
    BenchmarkResult(
        benchmarkId = workoutBenchmarkId,
        userWorkoutId = UserWorkout.Id(userWorkoutId),
        value = result,
        date = date
    )

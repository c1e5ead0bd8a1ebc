/*
 * Converts a user's workout record between the domain model, the database entity, two network
 * shapes and the training-activity upload payload. Data from the server becomes an entity marked
 * as synced, and its times are rebuilt from epoch milliseconds. A model saved locally becomes an
 * entity marked as unsynced, which can then be turned into a TrainingActivity holding
 * epoch-millisecond dates and benchmark results. The `UserWorkoutWithConstraints` wrapper carries
 * the entity together with its workout and optional program, and turning it into a model needs the
 * user's roles and an optional download. Ratings are mapped case by case in each direction, and
 * only the upload mapping drops UNKNOWN.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.database.entities.BenchmarkResult
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.network.dtos.TrainingActivity

import beltelio.rest.dto.common.WorkoutDifficultyRating
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.userresource.FitnessVideoUserResourceV1Dto

import kotlinx.datetime.Instant

import com.beltelio.common.models.UserWorkout as UserWorkoutModel
import com.beltelio.network.dtos.UserWorkout as UserWorkoutDto

/**
 * Always sets isSynced to false, so every locally written record is pending upload. The caller
 * decides isCreated, the calories come from the workout, and the program is reduced to its id.
 */
fun UserWorkoutModel.toEntity(
    isCreated: Boolean
): UserWorkout = UserWorkout(
    id = id.value,
    workoutId = workout.id.value,
    calories = workout.calories,
    startedAt = startedAt,
    finishedAt = finishedAt,
    difficultyRating = difficultyRating.toEntity(),
    isSynced = false,
    isCreated = isCreated,
    programId = program?.id?.value,
    schedule = schedule?.toEntity(),
    updatedAt = updatedAt
)

/**
 * The caller supplies the local id. The program id is read from the passed program, so a null
 * program gives a null programId and also no schedule (see the DTO `toEntity` below).
 */
fun UserWorkoutDto.toEntityWithConstraints(
    userWorkoutId: Long,
    programWithGoalAndTools: ProgramWithGoalAndTools?
): UserWorkoutWithConstraints = UserWorkoutWithConstraints(
    userWorkout = toEntity(
        userWorkoutId = userWorkoutId,
        programId = programWithGoalAndTools?.program?.id
    ),
    workoutWithConstraints = workout.toEntityWithConstraints(),
    programWithGoalAndTools = programWithGoalAndTools
)

/**
 * Maps the program with `toModel(false)` and passes the download through unchanged. A null
 * download or a null program stays null.
 */
fun UserWorkoutWithConstraints.toModel(
    userRoles: List<Role>,
    download: Workout.Download?
): UserWorkoutModel = UserWorkoutModel(
    id = UserWorkoutModel.Id(userWorkout.id),
    workout = workoutWithConstraints.toModel(userRoles, download),
    difficultyRating = userWorkout.difficultyRating.toModel(),
    startedAt = userWorkout.startedAt,
    finishedAt = userWorkout.finishedAt,
    program = programWithGoalAndTools?.toModel(false),
    schedule = userWorkout.schedule?.toModel(),
    updatedAt = userWorkout.updatedAt,
)

/**
 * The download is looked up by the workout's id.
 */
fun UserWorkoutWithConstraints.toDomainModel(
    downloads: Map<Workout.Id, Workout.Download>,
    userRoles: List<Role>
): UserWorkoutModel = toModel(userRoles, downloads[Workout.Id(userWorkout.workoutId)])

/**
 * Maps each rating one to one. Because the `when` expression must cover every enum constant,
 * adding a rating fails to compile until it is mapped here.
 */
fun UserWorkout.Rating.toModel() = when (this) {
    UserWorkout.Rating.UNKNOWN -> UserWorkoutModel.Rating.UNKNOWN
    UserWorkout.Rating.TOO_EASY -> UserWorkoutModel.Rating.TOO_EASY
    UserWorkout.Rating.JUST_RIGHT -> UserWorkoutModel.Rating.JUST_RIGHT
    UserWorkout.Rating.TOO_HARD -> UserWorkoutModel.Rating.TOO_HARD
}

fun UserWorkoutModel.Rating.toEntity() = when (this) {
    UserWorkoutModel.Rating.UNKNOWN -> UserWorkout.Rating.UNKNOWN
    UserWorkoutModel.Rating.TOO_EASY -> UserWorkout.Rating.TOO_EASY
    UserWorkoutModel.Rating.JUST_RIGHT -> UserWorkout.Rating.JUST_RIGHT
    UserWorkoutModel.Rating.TOO_HARD -> UserWorkout.Rating.TOO_HARD
}

/**
 * Arguments are passed by position, so this relies on both Schedule types declaring id, interval,
 * position and planId in the same order.
 */
fun UserWorkoutModel.Schedule.toEntity() =
    UserWorkout.Schedule(id, interval, position, planId)

fun UserWorkout.Schedule.toModel() =
    UserWorkoutModel.Schedule(id, interval, position, planId)

/**
 * UNKNOWN has no counterpart in the upload payload and becomes null, so the result is nullable.
 */
fun UserWorkout.Rating.toTrainingActivityRatingDto() = when (this) {
    UserWorkout.Rating.UNKNOWN -> null
    UserWorkout.Rating.TOO_EASY -> TrainingActivity.Rating.TOO_EASY
    UserWorkout.Rating.JUST_RIGHT -> TrainingActivity.Rating.JUST_RIGHT
    UserWorkout.Rating.TOO_HARD -> TrainingActivity.Rating.TOO_HARD
}

/**
 * Converts instants to epoch milliseconds. An unfinished workout sends a null finishDate. Each
 * benchmark result becomes one challenge, and an empty list gives no challenges.
 */
fun UserWorkout.toTrainingActivityDto(
    benchmarkResults: List<BenchmarkResult>,
    recommendationId: String?
): TrainingActivity {
    return TrainingActivity(
        scheduleId = schedule?.id,
        programId = programId,
        workoutId = workoutId,
        difficultyRating = difficultyRating
            .takeIf { it != UserWorkout.Rating.UNKNOWN }
            ?.toTrainingActivityRatingDto(),
        startDate = startedAt.toEpochMilliseconds(),
        finishDate = finishedAt?.toEpochMilliseconds(),
        challenges = benchmarkResults.map { result ->
            TrainingActivity.ChallengeResult(
                id = result.workoutBenchmarkId,
                total = result.result
            )
        },
        recommendationId = recommendationId
    )
}

/**
 * Requires `content` to be a FitnessVideoResourceV1Dto, because any other type throws
 * ClassCastException here.
 */
fun FitnessVideoUserResourceV1Dto.toEntityWithConstraints(
    programWithGoalAndTools: ProgramWithGoalAndTools?
): UserWorkoutWithConstraints {
    val userWorkout = this.toEntity()
    val workout = (content as FitnessVideoResourceV1Dto).toEntityWithConstraints()

    return UserWorkoutWithConstraints(userWorkout, workout, programWithGoalAndTools)
}

/**
 * Example: with doneAt at 1,000,000 ms and a duration of 600 s, startedAt is 1,000,000 − 600,000 =
 * 400,000 ms. Without doneAt, startedAt is DISTANT_PAST, finishedAt is null and isCreated is
 * false. The rating is always UNKNOWN, and a schedule is built only when programId is non-null.
 */
fun UserWorkoutDto.toEntity(
    userWorkoutId: Long,
    programId: Long?
) = UserWorkout(
    id = userWorkoutId,
    workoutId = workout.id,
    calories = workout.calories,
    // The start is derived from the completion time minus the workout duration.
    startedAt = doneAt?.toLong()?.minus(workout.durationInSeconds * 1000)?.let { Instant.fromEpochMilliseconds(it) }
        ?: Instant.DISTANT_PAST,
    finishedAt = doneAt?.toLong()?.let { Instant.fromEpochMilliseconds(it) },
    difficultyRating = UserWorkout.Rating.UNKNOWN,
    isSynced = true,
    isCreated = doneAt != null,
    programId = programId,
    schedule = programId?.let {
        UserWorkout.Schedule(
            id = id,
            interval = interval,
            position = position,
            planId = planId
        )
    }
)

/**
 * Fills gaps with defaults: missing calories become 0, a missing start becomes DISTANT_PAST and a
 * missing rating becomes UNKNOWN. finishDate is required, and a schedule is never attached.
 */
fun FitnessVideoUserResourceV1Dto.toEntity(): UserWorkout {
    return UserWorkout(
        id = id.toLong(),
        workoutId = resourceId.toLong(),
        calories = caloriesBurnt?.toInt() ?: 0,
        startedAt = startDate?.toLong()?.let { Instant.fromEpochMilliseconds(it) } ?: Instant.DISTANT_PAST,
        finishedAt = Instant.fromEpochMilliseconds(finishDate.toLong()),
        difficultyRating = difficultyRating?.toEntity() ?: UserWorkout.Rating.UNKNOWN,
        isSynced = true,
        isCreated = true,
        programId = programId,
        schedule = null
    )
}

/**
 * The API enum has no UNKNOWN, so each of its three values maps directly.
 */
fun WorkoutDifficultyRating.toEntity() = when (this) {
    WorkoutDifficultyRating.TOO_EASY -> UserWorkout.Rating.TOO_EASY
    WorkoutDifficultyRating.JUST_RIGHT -> UserWorkout.Rating.JUST_RIGHT
    WorkoutDifficultyRating.TOO_HARD -> UserWorkout.Rating.TOO_HARD
}

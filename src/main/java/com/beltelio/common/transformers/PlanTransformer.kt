/*
 * Converts plan data between network DTOs, database entities and domain models, in both directions
 * and into a legacy DTO for the older API. DTOs carry training days as ISO day numbers (1 = Monday
 * to 7 = Sunday); entities and models carry DayOfWeek values. Status is copied by constant name,
 * so each status enum must keep the same constant names, or valueOf throws
 * IllegalArgumentException. Program mapping receives true only when the plan status is RUNNING.
 */
package com.beltelio.common.transformers

import com.beltelio.network.dtos.Plan
import com.beltelio.network.dtos.PlanConfiguration
import com.beltelio.network.dtos.legacy.LegacyPlanConfiguration
import com.beltelio.database.entities.PlanWithConstraints
import com.beltelio.database.entities.Plan as PlanEntity
import com.beltelio.common.models.Plan as PlanModel
import com.beltelio.common.models.PlanConfiguration as PlanConfigurationModel
import java.time.DayOfWeek

/**
 * A null trainingDays list becomes an empty list, and null filters stay null. Each duration is
 * clamped on its own: a min of -5 becomes 0, and a max of 50000 becomes 36000.
 */
fun PlanConfigurationModel.toDto() = PlanConfiguration(
    programId = programId,
    settings = Plan.Settings(
        trainingDays = this.trainingDays?.map { it.value } ?: listOf(),
        filters = this.filters?.let {
            // goalIds and intensityLevelIds are passed by position, so they depend on the Filters
            // constructor order.
            Plan.Settings.Filters(
                it.goalIds,
                it.intensityLevelIds,
                minWorkoutDurationInSeconds = it.minDurationInSeconds.coerceIn(0, 36000),
                maxWorkoutDurationInSeconds = it.maxDurationInSeconds.coerceIn(1, 36000),
                categoryIds = it.categoryIds
            )
        }
    )
)

/**
 * DayOfWeek.of throws DateTimeException for any day number outside 1..7, so one bad value fails
 * the whole mapping.
 */
fun Plan.toEntity() = PlanEntity(
    uuid = id,
    trainingDays = settings.trainingDays.map(DayOfWeek::of),
    status = PlanEntity.Status.valueOf(status.name),
    totalWorkouts = statistics.totalWorkouts,
    completedWorkouts = statistics.completedWorkouts,
    completedWorkoutsDurationInSeconds = statistics.completedWorkoutsDurationInSeconds,
    programId = program.id,
    openTrainingFilters = settings.filters?.let {
        PlanEntity.OpenTrainingFilters(
            goalIds = it.goalIds,
            intensityLevelIds = it.intensityLevelIds,
            minDurationInSeconds = it.minWorkoutDurationInSeconds,
            maxDurationInSeconds = it.maxWorkoutDurationInSeconds,
            categoryIds = it.categoryIds
        )
    }
)

/**
 * Rest days are the complement of the training days. For example, training on Monday, Wednesday
 * and Friday gives rest days 2, 4, 6 and 7, and null training days make all seven days rest days.
 * Filter lists become sets, so duplicates collapse. Durations are passed through without the
 * clamping that toDto applies.
 */
fun PlanConfigurationModel.toLegacyDto() = LegacyPlanConfiguration(
    programId = programId,
    restDays = (
        DayOfWeek.entries - (trainingDays ?: emptyList()).toSet()
        ).map(DayOfWeek::getValue),
    goalIds = filters?.goalIds?.toSet() ?: setOf(),
    categoryIds = filters?.categoryIds?.toSet() ?: setOf(),
    intensityLevels = filters?.intensityLevelIds?.toSet() ?: setOf(),
    minWorkoutSeconds = filters?.minDurationInSeconds,
    maxWorkoutSeconds = filters?.maxDurationInSeconds
)

/**
 * The status is matched through toString, which gives the constant name unless the entity enum
 * overrides it.
 */
fun PlanWithConstraints.toModel() = PlanModel(
    id = plan.uuid,
    trainingDays = plan.trainingDays,
    status = PlanModel.Status.valueOf(plan.status.toString()),
    totalWorkouts = plan.totalWorkouts,
    completedWorkouts = plan.completedWorkouts,
    completedWorkoutsDurationInSeconds = plan.completedWorkoutsDurationInSeconds,
    program = programWithGoalAndTools.toModel(plan.status == PlanEntity.Status.RUNNING),
    openTrainingFilters = plan.openTrainingFilters?.let {
        PlanModel.OpenTrainingFilters(
            goalIds = it.goalIds,
            intensityLevelIds = it.intensityLevelIds,
            minDurationInSeconds = it.minDurationInSeconds,
            maxDurationInSeconds = it.maxDurationInSeconds,
            categoryIds = it.categoryIds
        )
    }
)

/**
 * Follows the same mapping as toEntity, but builds the model directly from the DTO.
 */
fun Plan.toModel() = PlanModel(
    id = id,
    trainingDays = settings.trainingDays.map(DayOfWeek::of),
    status = PlanModel.Status.valueOf(status.name),
    totalWorkouts = statistics.totalWorkouts,
    completedWorkouts = statistics.completedWorkouts,
    completedWorkoutsDurationInSeconds = statistics.completedWorkoutsDurationInSeconds,
    program = program.toModel(status == Plan.Status.RUNNING),
    openTrainingFilters = settings.filters?.let {
        PlanModel.OpenTrainingFilters(
            goalIds = it.goalIds,
            intensityLevelIds = it.intensityLevelIds,
            minDurationInSeconds = it.minWorkoutDurationInSeconds,
            maxDurationInSeconds = it.maxWorkoutDurationInSeconds,
            categoryIds = it.categoryIds
        )
    }
)

/**
 * Does the reverse of toDto with no clamping, so out-of-range durations from the DTO reach the
 * model unchanged. Filter fields are passed by position in constructor order.
 */
fun PlanConfiguration.toModel() = PlanConfigurationModel(
    programId = programId,
    trainingDays = settings.trainingDays.map(DayOfWeek::of),
    filters = settings.filters?.let {
        PlanConfigurationModel.Filters(
            it.goalIds,
            it.intensityLevelIds,
            it.minWorkoutDurationInSeconds,
            it.maxWorkoutDurationInSeconds,
            it.categoryIds
        )
    }
)

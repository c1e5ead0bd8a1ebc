/*
 * Merges a workout, its similar workouts and its related programs into one WorkoutDetailModel. All
 * three use cases are asked with the same workout id, the program one with its raw value. combine
 * feeds their latest values into a single mapping step, and a private extension turns each domain
 * Program into the presentation Program that the model holds.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Program
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.GetRelatedWorkoutsForWorkoutIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.domain.usecases.program.GetRelatedProgramsForWorkoutIdUseCase
import com.beltelio.presentation.common.base.ColorType
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.mapToDownloadState
import com.beltelio.presentation.features.workout.WorkoutDetailModel
import com.beltelio.presentation.features.workout.toListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import com.beltelio.presentation.entities.program.Program as ProgramPresentation

/**
 * The workout of the detail screen with its related programs and similar workouts; it emits again
 * whenever one of the three changes.
 */
internal class GetWorkoutDetailModelUseCaseImpl(
    private val getWorkoutByIdUseCase: GetWorkoutByIdUseCase,
    private val getRelatedWorkoutsForWorkoutIdUseCase: GetRelatedWorkoutsForWorkoutIdUseCase,
    private val getRelatedProgramsForWorkoutIdUseCase: GetRelatedProgramsForWorkoutIdUseCase,
) : GetWorkoutDetailModelUseCase {

    /**
     * combine waits until each flow has emitted once, then rebuilds the whole model from the
     * latest values on every later emission. filterNotNull drops null workouts, so while the
     * lookup yields null nothing is emitted. Example: if related programs emit twice after the
     * workout arrived, two models go out with the same workout. A workout without download data
     * gets DownloadState.Idle.
     */
    override fun invoke(workoutId: Workout.Id, userWorkoutId: UserWorkout.Id): Flow<WorkoutDetailModel> =
        combine(
            getWorkoutByIdUseCase(workoutId).filterNotNull(),
            getRelatedWorkoutsForWorkoutIdUseCase(workoutId),
            getRelatedProgramsForWorkoutIdUseCase(workoutId.value)
        ) { workout, relatedWorkouts, relatedPrograms ->
            WorkoutDetailModel(
                id = workout.id,
                title = workout.title,
                intensityLevel = workout.intensity.level,
                durationInSeconds = workout.durationInSeconds,
                workoutColor = ColorType.Integer(workout.goal.color),
                calories = workout.calories,
                isFavorite = workout.isFavorite,
                downloadState = workout.download?.mapToDownloadState() ?: DownloadState.Idle,
                imageUrl = workout.image.large.toString(),
                goalName = workout.goal.name,
                bodyPartName = workout.muscleGroup.name,
                trainerName = workout.trainer.name,
                categories = workout.categories.map { it.name },
                description = workout.description,
                equipment = workout.tools,
                benchmarkResIdToFallbackNames = workout.benchmarks.associate { it.id.value to it.name },
                relatedPrograms = relatedPrograms.map { it.toPresentation() },
                similarWorkouts = relatedWorkouts.map { it.toListModel() },
                isPlayable = workout.isPlayable
            )
        }

    /**
     * Ids and the difficulty level are unwrapped to raw values, isInfinite becomes isContinuous,
     * isActive becomes isRunning, and the background is the TV background image in medium size.
     */
    private fun Program.toPresentation() = ProgramPresentation(
        id = id.value,
        title = title,
        titleImageUrl = image.logo.rectUrl.toString(),
        backgroundImageUrl = image.backgroundTv.medium.toString(),
        level = difficultyLevel.value,
        isContinuous = isInfinite,
        durationInWeeks = durationInWeeks,
        goal = ProgramPresentation.Goal(goal.id.value, goal.name, goal.color),
        isRunning = isActive,
        roles = roles
    )
}

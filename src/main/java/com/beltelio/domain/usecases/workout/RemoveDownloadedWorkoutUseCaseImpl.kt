/*
 * Removes a downloaded workout's video by wrapping the plain numeric id in Workout.Id and handing
 * it to the video download repository, which does the removal.
 */
package com.beltelio.domain.usecases.workout

import android.content.Context
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.RemoveDownloadedWorkoutUseCase

class RemoveDownloadedWorkoutUseCaseImpl(
    private val videoDownloadRepository: VideoDownloadRepository
) : RemoveDownloadedWorkoutUseCase {
    override suspend fun invoke(context: Context, workoutId: Long) {
        videoDownloadRepository.removeDownload(Workout.Id(workoutId))
    }
}

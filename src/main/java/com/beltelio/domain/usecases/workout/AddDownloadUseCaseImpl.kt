/*
 * Registers a video download for a workout by passing its id to the download repository. The call
 * returns once addDownload returns.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase

class AddDownloadUseCaseImpl(private val videoDownloadRepository: VideoDownloadRepository) :
    AddDownloadUseCase {

    override suspend operator fun invoke(workoutId: Workout.Id) {
        videoDownloadRepository.addDownload(workoutId)
    }
}

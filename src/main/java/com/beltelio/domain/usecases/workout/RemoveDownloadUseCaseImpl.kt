/*
 * Removes the stored video download of one workout by handing its Workout.Id to the video download
 * repository inside a suspend call.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase

class RemoveDownloadUseCaseImpl(
    private val videoDownloadRepository: VideoDownloadRepository
) : RemoveDownloadUseCase {
    override suspend operator fun invoke(workoutId: Workout.Id) {
        videoDownloadRepository.removeDownload(workoutId)
    }
}

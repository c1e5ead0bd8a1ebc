/*
 * Forwards a suspend request with no arguments or result to the video download repository's
 * removeAllDownloads.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.ClearDownloadedWorkoutsUseCase

class ClearDownloadedWorkoutsUseCaseImpl(
    private val videoDownloadRepository: VideoDownloadRepository,
) : ClearDownloadedWorkoutsUseCase {
    override suspend fun invoke() {
        videoDownloadRepository.removeAllDownloads()
    }
}

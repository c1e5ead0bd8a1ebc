/*
 * Removes all workout video downloads through the video download repository, suspending until that
 * repository call returns.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.download.RemoveAllDownloadsUseCase

class RemoveAllDownloadsUseCaseImpl(
    private val videoDownloadRepository: VideoDownloadRepository
) : RemoveAllDownloadsUseCase {
    override suspend operator fun invoke() {
        videoDownloadRepository.removeAllDownloads()
    }
}

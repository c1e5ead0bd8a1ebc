/*
 * Forwards a pause request to the video download repository. It keeps no state and returns
 * nothing.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.download.PauseDownloadUseCase

class PauseDownloadUseCaseImpl(private val videoDownloadRepository: VideoDownloadRepository) :
  PauseDownloadUseCase {
  override suspend operator fun invoke() {
    videoDownloadRepository.pauseDownload()
  }
}

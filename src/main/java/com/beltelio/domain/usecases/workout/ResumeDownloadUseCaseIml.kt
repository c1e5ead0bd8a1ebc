/*
 * Forwards a resume request to the video download repository, the counterpart of the pause use
 * case, with no state of its own.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.download.ResumeDownloadUseCase

class ResumeDownloadUseCaseIml(private val videoDownloadRepository: VideoDownloadRepository) :
  ResumeDownloadUseCase {
  override suspend operator fun invoke() {
    videoDownloadRepository.resumeDownload()
  }
}

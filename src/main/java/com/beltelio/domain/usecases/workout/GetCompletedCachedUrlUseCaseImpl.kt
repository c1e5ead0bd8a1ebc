/*
 * Asks the video download repository for the completed cached URL of one workout ID and returns
 * its result as is.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.GetCompletedCachedUrlUseCase

class GetCompletedCachedUrlUseCaseImpl(
    private val videoDownloadRepository: VideoDownloadRepository,
) : GetCompletedCachedUrlUseCase {
    override suspend fun invoke(workoutId: Long) = videoDownloadRepository.getCompletedCachedUrl(workoutId)
}

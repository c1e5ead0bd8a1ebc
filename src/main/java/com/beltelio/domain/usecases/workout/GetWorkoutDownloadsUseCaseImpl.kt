package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.DownloadRepository
import com.beltelio.common.usecases.workouts.GetWorkoutDownloadsUseCase
import kotlinx.coroutines.flow.Flow

class GetWorkoutDownloadsUseCaseImpl(
    private val downloadRepository: DownloadRepository
) : GetWorkoutDownloadsUseCase {
    /**
     * Passes the repository flow through unchanged, so emissions and errors come straight from
     * fetchDownloadedWorkouts.
     */
    override fun invoke(): Flow<List<Workout>> {
        return downloadRepository.fetchDownloadedWorkouts()
    }
}

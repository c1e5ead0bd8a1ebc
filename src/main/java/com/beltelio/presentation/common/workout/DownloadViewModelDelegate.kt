/*
 * Gives a view model default download actions. Each method launches one repository call in the
 * implementer's viewModelScope and returns the Job, so callers can join or cancel it.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface DownloadViewModelDelegate {
    val videoDownloadRepository: VideoDownloadRepository
    val verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase
    suspend fun shouldShowDownloadClickedSnackbar() =
        verifyUserAddedFirstWorkoutToDownloadsUseCase()
    /**
     * Implementers supply this scope, and every launched job lives only as long as it does.
     */
    val viewModelScope: CoroutineScope

    /**
     * The raw Long id is wrapped in Workout.Id here, so list callbacks can pass ids straight
     * through.
     */
    fun downloadWorkout(workoutId: Long): Job {
        return viewModelScope.launch { videoDownloadRepository.addDownload(Workout.Id(workoutId)) }
    }

    fun removeDownload(workoutId: Long): Job {
        return viewModelScope.launch { videoDownloadRepository.removeDownload(Workout.Id(workoutId)) }
    }

    fun resumeDownload(): Job {
        return viewModelScope.launch { videoDownloadRepository.resumeDownload() }
    }

    fun pauseDownload(): Job {
        return viewModelScope.launch { videoDownloadRepository.pauseDownload() }
    }
}

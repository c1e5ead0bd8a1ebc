/*
 * Configures the shared timeline paging view model for completed workouts, passing every
 * dependency through unchanged and picking empty-state texts by connectivity. The flag is read
 * once at construction, so the chosen texts stay fixed for the view model's lifetime even if the
 * connection changes later.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUpdatesUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.shared.R

import kotlinx.coroutines.CoroutineDispatcher

class TimelineCompletedViewModel(
    dispatcher: CoroutineDispatcher,
    pagingSourceFactory: () -> TimelinePagingSource,
    verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase,
    downloadComponent: VideoDownloadRepository,
    favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase: GetUserWorkoutUpdatesUseCase,
    isConnected: Boolean
) : TimelinePagingViewModel(
    dispatcher = dispatcher,
    pagingSourceFactory = pagingSourceFactory,
    verifyUserAddedFirstWorkoutToFavoriteUseCase = verifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase = verifyUserAddedFirstWorkoutToDownloadsUseCase,
    videoDownloadRepository = downloadComponent,
    favoriteWorkoutByIdUseCase = favoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase = getUserWorkoutUpdatesUseCase,
) {

    /**
     * Offline the paging source returns only downloaded workouts, so an empty list gets its own
     * offline title; isConnected false selects the offline resource.
     */
    override val noResultsTitleRes: Int = if (isConnected) {
        R.string.timeline_completed_online_no_results_title
    } else {
        R.string.timeline_completed_offline_no_results_title
    }

    /**
     * Chosen by the same flag as the title, so both texts always describe the same mode.
     */
    override val noResultsDescriptionRes: Int = if (isConnected) {
        R.string.timeline_completed_online_no_results_description
    } else {
        R.string.timeline_completed_offline_no_results_description
    }
}

/*
 * View model for the upcoming timeline: it hands its dispatcher, paging source factory and use
 * cases unchanged to TimelinePagingViewModel and only decides which empty-state texts to show.
 * isConnected is read once at construction, so the online or offline wording stays fixed for this
 * instance even if connectivity changes later.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUpdatesUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.shared.R

import kotlinx.coroutines.CoroutineDispatcher

class TimelineUpcomingViewModel(
    dispatcher: CoroutineDispatcher,
    pagingSourceFactory: () -> TimelinePagingSource,
    verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase,
    videoDownloadRepository: VideoDownloadRepository,
    favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase: GetUserWorkoutUpdatesUseCase,
    isConnected: Boolean,
) : TimelinePagingViewModel(
    dispatcher,
    pagingSourceFactory,
    verifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase,
    videoDownloadRepository,
    favoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase,
) {

    /**
     * Chosen once at construction from isConnected; with no connection the offline title is used
     * instead of the online one.
     */
    override val noResultsTitleRes = if (isConnected) {
        R.string.timeline_upcoming_online_no_results_title
    } else {
        R.string.timeline_upcoming_offline_no_results_title
    }

    /**
     * Picked by the same flag as the title, so title and description always come from the same
     * online or offline pair.
     */
    override val noResultsDescriptionRes = if (isConnected) {
        R.string.timeline_upcoming_online_no_results_description
    } else {
        R.string.timeline_upcoming_offline_no_results_description
    }
}

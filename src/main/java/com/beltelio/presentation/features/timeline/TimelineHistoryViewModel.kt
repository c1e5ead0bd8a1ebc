/*
 * Configures the shared timeline paging view model for the history tab, forwarding every
 * dependency unchanged and fixing its empty-state texts. Unlike TimelineCompletedViewModel it
 * takes no connectivity flag, so the same texts are shown online and offline.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUpdatesUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.shared.R

import kotlinx.coroutines.CoroutineDispatcher

class TimelineHistoryViewModel(
    dispatcher: CoroutineDispatcher,
    pagingSourceFactory: () -> TimelinePagingSource,
    verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase,
    downloadComponent: VideoDownloadRepository,
    favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase: GetUserWorkoutUpdatesUseCase,
) : TimelinePagingViewModel(
    dispatcher = dispatcher,
    pagingSourceFactory = pagingSourceFactory,
    verifyUserAddedFirstWorkoutToFavoriteUseCase = verifyUserAddedFirstWorkoutToFavoriteUseCase,
    verifyUserAddedFirstWorkoutToDownloadsUseCase = verifyUserAddedFirstWorkoutToDownloadsUseCase,
    videoDownloadRepository = downloadComponent,
    favoriteWorkoutByIdUseCase = favoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase = getUserWorkoutUpdatesUseCase,
) {

    override val noResultsTitleRes: Int = R.string.progress_tab_history_empty_title
    override val noResultsDescriptionRes: Int = R.string.progress_tab_history_empty_subtitletitle
    /**
     * A non-null caption is set here, where TimelineCompletedViewModel sets none; the press is
     * handled by TimelineHistoryFragment.noResultButtonPressed, which opens the Workouts tab.
     */
    override val noResultsButtonCaptionRes: Int? = R.string.progress_tab_history_empty_button
}

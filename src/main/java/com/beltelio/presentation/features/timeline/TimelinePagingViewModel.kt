/*
 * Builds a screen's timeline stream. A cached Pager over the subclass-supplied source is combined
 * with the latest workout updates. Each workout is mapped to a timeline item, patched with any
 * matching update, and grouped under date headers. Subclasses provide the empty-state string
 * resources, and the download and favourite delegate interfaces receive this ViewModel's own
 * scope.
 */
package com.beltelio.presentation.features.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.UserWorkoutUpdate
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUpdatesUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.data.entities.VideoState
import com.beltelio.data.entities.isNormal
import com.beltelio.presentation.common.extensions.mapToDownloadState
import com.beltelio.presentation.common.extensions.toTimelineModel
import com.beltelio.presentation.common.workout.DownloadViewModelDelegate
import com.beltelio.presentation.common.workout.FavoriteViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

abstract class TimelinePagingViewModel(
    dispatcher: CoroutineDispatcher,
    pagingSourceFactory: () -> TimelinePagingSource,
    override val verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase,
    override val verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase,
    override val videoDownloadRepository: VideoDownloadRepository,
    override val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    getUserWorkoutUpdatesUseCase: GetUserWorkoutUpdatesUseCase,
) : ViewModel(), DownloadViewModelDelegate, FavoriteViewModelDelegate {

    abstract val noResultsDescriptionRes: Int
    abstract val noResultsTitleRes: Int
    open val noResultsButtonCaptionRes: Int? = null

    /**
     * The delegate interfaces declare their own viewModelScope property. Casting to ViewModel
     * makes this resolve to the AndroidX extension instead of recursing into this getter.
     */
    override val viewModelScope: CoroutineScope
        get() = (this as ViewModel).viewModelScope

    private val pagingConfig = PagingConfig(
        pageSize = 20,
        enablePlaceholders = true,
        initialLoadSize = 20
    )
    /**
     * cachedIn keeps loaded pages in the ViewModel's scope. Each new updates emission therefore
     * re-maps the same pages instead of starting a new load.
     */
    private val pager = Pager(pagingConfig, null, pagingSourceFactory).flow.cachedIn(viewModelScope)

    /**
     * An emission from either flow rebuilds the whole mapped PagingData. An update applies only
     * when its userWorkoutId matches, and the first match in the list wins.
     */
    val timeline: Flow<PagingData<TimelineItem>> = pager.combine(getUserWorkoutUpdatesUseCase())
    { pagingData: PagingData<UserWorkout>, updates: List<UserWorkoutUpdate> ->

        pagingData.map { dto ->
            TimelineItem.Workout(dto.toTimelineModel())
        }.map { timelineItem ->
            updates.find { it.userWorkoutId == timelineItem.workout.userWorkoutId }
                ?.let { update -> updateTimelineItem(timelineItem, update) }
                ?: timelineItem
        }.addDateSeparators()
    }.flowOn(dispatcher)

    fun updateTimelineItem(timelineItem: TimelineItem.Workout, update: UserWorkoutUpdate): TimelineItem.Workout {
        val workout = timelineItem.workout
        var videoState = workout.videoState

        // A replacement workout is adopted only when its workout id differs from the current one.
        // Otherwise the current model is kept, and only the fields set below change.
        val newModel = update
            .replaceWithUserWorkout
            ?.takeIf { it.workout.id != workout.workoutId }
            ?.toTimelineModel()
            ?: workout

        // Completion overrides the video state only when that state is normal. Any other state is
        // kept.
        if (update.isDone && videoState.isNormal()) {
            videoState = VideoState.DONE
        }

        val downloadState = update.download?.mapToDownloadState() ?: workout.downloadState
        val newWorkout = newModel.copy(
            isFavorite = update.isFavorite,
            downloadState = downloadState,
            videoState = videoState,
        )

        // Keeps the original item instance when the patched workout equals the current one.
        return if (newWorkout == workout) timelineItem else timelineItem.copy(newWorkout)
    }
}

// Inserts a date header before the first workout of each day.
fun PagingData<TimelineItem.Workout>.addDateSeparators(): PagingData<TimelineItem> {
    // For example, workouts on Monday, Monday, Tuesday become Date(Monday), W, W, Date(Tuesday),
    // W. At the end of the list after is null, so no header is added after the last workout.
    return insertSeparators { before: TimelineItem.Workout?, after: TimelineItem.Workout? ->
        when {
            after == null -> null
            before == null -> TimelineItem.Date(after.localDate)
            before.localDate != after.localDate -> TimelineItem.Date(after.localDate)
            else -> null
        }
    }
}

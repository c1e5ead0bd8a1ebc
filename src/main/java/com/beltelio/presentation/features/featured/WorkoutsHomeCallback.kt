/*
 * Turns user events from the workouts home screen into tracking calls, view-model actions and
 * navigation. submit is the only public entry point: it switches on the event type and hands most
 * events to small private handlers. Play and download events are premium-gated, so they go to the
 * go-premium lambda when the workout isn't playable. Navigation, link opening, re-login and
 * download removal are injected lambdas, so the class keeps no state beyond its constructor
 * arguments.
 */
package com.beltelio.presentation.features.featured

import androidx.navigation.NavDirections

import com.beltelio.common.models.Link
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator

import de.beltelio.app.beltelio.NavigationGraphDirections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkoutsHomeCallback(
    private val tracking: WorkoutsHomeTracking,
    private val viewModel: WorkoutsHomeViewModel,
    private val navigator: PlayerNavigator,
    private val navigateTo: (NavDirections) -> Unit,
    private val navigateToGoPremium: () -> Unit,
    private val askForReLogin: () -> Unit,
    private val removeDownload: (Workout.Id) -> Unit,
    private val openLink: (Link) -> Unit,
    private val scope: CoroutineScope,
) : Callback<WorkoutsHomeScreenEvent> {

    /**
     * Chooses by the current download state. With no download record, the view model starts one.
     * Paused, queued or downloading ones are cancelled through the view model. A finished download
     * goes to the injected removeDownload lambda, and any other status does nothing.
     */
    private fun downloadWorkout(action: WorkoutsHomeScreenEvent.DownloadWorkout) {
        val status = action.download?.status
        when (status) {
            null -> viewModel.addDownload(action.workoutId)
            Workout.Download.Status.PAUSED,
            Workout.Download.Status.QUEUED,
            Workout.Download.Status.DOWNLOADING -> viewModel.removeDownload(action.workoutId)
            Workout.Download.Status.DOWNLOADED -> removeDownload(action.workoutId)
            else -> {}
        }
    }

    private fun favoriteWorkout(action: WorkoutsHomeScreenEvent.FavoriteWorkout) {
        // Tracking runs before the view model is asked to favourite the workout, and gets the
        // event's isFavorite value unchanged.
        tracking.trackFavoriteWorkout(action.rowId, action.title, action.workoutId.value, action.isFavorite)
        viewModel.favoriteWorkout(action.workoutId)
    }

    private fun openDeepLink(action: WorkoutsHomeScreenEvent.OpenCarouselCardLink) {
        tracking.trackCarousel(action.item.name, action.itemPosition, action.item.type)
        openLink(Link(action.item.link, action.item.linkType, action.isPremium))
    }

    private fun openSearch() {
        tracking.trackOpenSearch()
        navigateTo(NavigationGraphDirections.toWorkoutSearch())
    }

    private fun openWorkout(action: WorkoutsHomeScreenEvent.OpenWorkout) {
        tracking.trackOpenWorkout(action.rowId, action.title, action.workoutId.value, action.recommendationId)
        navigateTo(NavigationGraphDirections.toWorkoutDetail(action.workoutId.value))
    }

    private fun playWorkout(action: WorkoutsHomeScreenEvent.PlayWorkout) {
        // Tracking and opening the player run in order inside one coroutine on the injected scope,
        // so submit doesn't wait for either of them.
        scope.launch {
            tracking.trackPlayWorkout(action.rowId, action.title, action.workoutId.value, action.recommendationId)
            navigator.openPlayer(action.workoutId)
        }
    }

    override fun submit(event: WorkoutsHomeScreenEvent) {
        when (event) {
            is WorkoutsHomeScreenEvent.Unauthorised -> askForReLogin()
            is WorkoutsHomeScreenEvent.OpenDownloads -> navigateTo(NavigationGraphDirections.toDownload())
            is WorkoutsHomeScreenEvent.FavoriteWorkout -> favoriteWorkout(event)
            is WorkoutsHomeScreenEvent.OpenCarouselCardLink -> openDeepLink(event)
            is WorkoutsHomeScreenEvent.OpenSearch -> openSearch()
            is WorkoutsHomeScreenEvent.OpenWorkout -> openWorkout(event)
            is WorkoutsHomeScreenEvent.OpenWorkoutList -> {
                tracking.trackOpenWorkoutList(event.rowId, event.sorting)
                // A missing query is sent as an empty string.
                navigateTo(NavigationGraphDirections.toWorkoutListNavGraph(event.sorting, query = event.query.orEmpty()))
            }
            is WorkoutsHomeScreenEvent.PlayWorkout -> {
                // isPlayable gates both play and download. When it is false, the user is sent to
                // go premium and nothing is tracked.
                if (event.isPlayable) playWorkout(event) else navigateToGoPremium()
            }
            is WorkoutsHomeScreenEvent.DownloadWorkout -> {
                if (event.isPlayable) downloadWorkout(event) else navigateToGoPremium()
            }
            is WorkoutsHomeScreenEvent.OpenWizard -> {
                tracking.trackOpenWizard()
                navigateTo(NavigationGraphDirections.toWorkoutRecommendation())
            }
        }
    }
}

/*
 * Shows the fitness workout tab by rendering the view model's screen state and turning each row,
 * banner and title click into navigation, tracking or view-model calls. States are collected while
 * the fragment is started and handed to binding extensions, which switch between the list,
 * progress and offline views. Clicks that open a list go through navigateToWorkoutList (tracked,
 * with a chosen sorting) or openWorkoutList (filtered, always popular). Downloads need premium,
 * and other users are sent to the premium screen instead.
 */
package com.beltelio.presentation.features.fitness

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.workout.WorkoutListClickListener
import com.beltelio.presentation.features.lists.workout.ListFilter
import com.beltelio.presentation.features.navigation.FitnessFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessWorkoutTabBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FitnessWorkoutTabFragment :
    BaseChildFragment<NavigationActivity, FitnessFragment>(),
    WorkoutListClickListener,
    FitnessRowListener,
    TitleActionClickListener {

    /**
     * Created in onViewCreated from the view's context; onOpenVideoClicked reads it, so a video
     * click must not come before the view exists.
     */
    private lateinit var playerNavigator: PlayerNavigator

    override val viewLayoutId = R.layout.fragment_fitness_workout_tab

    private val viewModel: FitnessWorkoutTabViewModel by viewModels { App.instance.injection.viewModelFactory }

    private val binding by FragmentViewBindingDelegate(FragmentFitnessWorkoutTabBinding::class.java, this)

    private val tracking = FitnessScreenTracking(App.instance.injection.tracking)

    /**
     * The fragment is passed as every constructor argument, so adapter callbacks come back to the
     * overrides below.
     */
    internal val recommendationAdapter = FitnessAdapter(this, this, this)

    init {
        with(lifecycleScope) {
            launch {
                // This is launched in init, before any view exists. whenStarted runs the block
                // only once the lifecycle reaches STARTED and suspends it below that, so binding
                // is touched only while the view is up.
                whenStarted {
                    // collectLatest drops an unfinished render when a newer state arrives, and
                    // StateFlow hands over its current state as soon as collection starts.
                    viewModel.fitnessItems.collectLatest { state ->
                        binding.setScreenState(state, recommendationAdapter)
                    }
                }
            }
        }
    }

    private fun goPremium(trackingPosition: TrackingPosition) {
        tracking.trackGoPremium(trackingPosition)
        findNavController().navigate(NavigationGraphDirections.toGoPremium())
    }

    /**
     * Tracks the clicked view's id, then opens an unfiltered list with the given sorting.
     */
    private fun navigateToWorkoutList(viewId: Int, sorting: Sorting) {
        tracking.trackOpenWorkoutList(viewId)
        findNavController().navigate(
            NavigationGraphDirections.toWorkoutList(
                sorting = sorting,
            )
        )
    }

    /**
     * Filtered lists always use popular sorting and are not tracked here; callers that want
     * tracking do it before calling.
     */
    private fun openWorkoutList(filter: ListFilter) {
        findNavController().navigate(
            NavigationGraphDirections.toWorkoutList(
                sorting = Sorting.POPULAR,
                filter = filter,
            )
        )
    }

    /**
     * Recently-added opens NEW sorting, go-premium opens the premium screen, the other explore
     * banners open POPULAR, and unlisted ids are ignored.
     */
    override fun onBannerClicked(viewId: Int) = when (viewId) {
        R.id.bannerExploreAll,
        R.id.bannerPopularExploreAll,
        R.id.bannerRecommendedExploreAll,
        R.id.bannerTrySomethingDifferent -> navigateToWorkoutList(viewId, Sorting.POPULAR)
        R.id.bannerRecentlyAddedExploreAll -> navigateToWorkoutList(viewId, Sorting.NEW)
        R.id.bannerGoPremium -> goPremium(TrackingPosition.WORKOUT_LIST)
        else -> Unit
    }

    override fun onBodyPartClicked(id: Int) = openWorkoutList(ListFilter.BodyPart(id))

    override fun onCategoryClicked(id: Long) {
        tracking.trackOpenWorkoutListWithCategory(id)
        openWorkoutList(ListFilter.Category(id))
    }

    /**
     * Premium is checked at click time; without it, no download starts and the premium screen
     * opens, tracked with the download position.
     */
    override fun onDownloadWorkoutClicked(workoutId: Long) {
        if (App.instance.injection.accountManager.isPremium) {
            viewModel.addDownload(requireContext(), workoutId)
        } else {
            goPremium(TrackingPosition.DOWNLOAD_WORKOUT_LIST)
        }
    }

    override fun onFavoriteClicked(workoutId: Long) {
        viewModel.favoriteWorkout(workoutId)
    }

    /**
     * Position and row id are ignored, so this overload behaves like the single-argument one.
     */
    override fun onFavoriteClicked(workoutId: Long, position: Int, rowId: Int) {
        viewModel.favoriteWorkout(workoutId)
    }

    override fun onOpenDetailClicked(workoutId: Long, userWorkoutId: Long) {
        findNavController().navigate(NavigationGraphDirections.toWorkoutDetail(workoutId = workoutId))
    }

    override fun onOpenGoPremiumClicked() = goPremium(TrackingPosition.WORKOUT_HOME_GOPREMIUM_CARD)

    override fun onOpenVideoClicked(workoutId: Long, userWorkoutId: Long) {
        playerNavigator.openPlayer(workoutId, userWorkoutId)
    }

    /**
     * Tracking receives the row and position, but only workoutId is forwarded to the detail
     * screen.
     */
    override fun onOpenWorkoutClicked(workoutId: Long, position: Int, rowId: Int) {
        tracking.trackWorkoutOpen(workoutId, position, rowId)
        onOpenDetailClicked(workoutId)
    }

    override fun onPauseDownloadClicked() {
        viewModel.pauseDownload(requireContext())
    }

    override fun onPlayWorkoutClicked(workoutId: Long, position: Int, rowId: Int) {
        tracking.trackWorkoutPlay(workoutId, position, rowId)
        onOpenVideoClicked(workoutId)
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        viewModel.removeDownload(requireContext(), workoutId)
    }

    override fun onResumeDownloadClicked() {
        viewModel.resumeDownload(requireContext())
    }

    /**
     * Unknown ids are ignored. The trainers and try-something-different titles open a plain
     * popular list, not a trainer filter.
     */
    override fun onTitleActionClicked(id: Int) = when (id) {
        R.id.fitnessItemTitlePopular -> navigateToWorkoutList(id, Sorting.POPULAR)
        R.id.fitnessItemTitleRecentlyAdded -> navigateToWorkoutList(id, Sorting.NEW)
        // error throws IllegalStateException, so this title must never offer a clickable action.
        R.id.fitnessItemTitleRecommendations -> error("No navigating from recommendations possible")
        R.id.fitnessItemTitleTrainers -> navigateToWorkoutList(id, Sorting.POPULAR)
        R.id.fitnessItemTitleTrySomethingDifferent -> navigateToWorkoutList(id, Sorting.POPULAR)
        else -> Unit
    }

    override fun onTrainerClicked(id: Long) = openWorkoutList(ListFilter.Trainer(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerNavigator = PlayerNavigator(view.context)
        binding.setAdapter(recommendationAdapter)
        // The horizontal padding is computed once, from the screen width at view creation.
        binding.setPadding(recommendationAdapter)

        // Retry only reaches the view model; the new state reaches the screen through the
        // fitnessItems collector.
        binding.layoutNoInternet.setOnButtonClickListener { viewModel.retry() }
    }
}

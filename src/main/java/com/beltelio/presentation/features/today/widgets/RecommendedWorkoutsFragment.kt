/*
 * Shows recommended workouts as a two-column card grid inside a parent dashboard fragment, using
 * the TodayViewModel owned by that parent. onViewCreated finds the views and attaches the adapter.
 * onResume then applies margins and subscribes again to the recommendations, feeding the adapter
 * on a result or deferring to the parent DashboardWidgetController on failure states. A card click
 * is tracked with the card's adapter position and the optional DashboardState, then opens workout
 * detail, the player or the premium screen. Favourite and download actions go straight to the view
 * model. The parent supplies margins and tracking state through the two setters.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Workout
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.dashboardwidget.DashboardWidgetController
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.removeWidget
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.common.workout.WorkoutCardClickListener
import com.beltelio.presentation.common.workout.WorkoutCardsAdapter
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.today.TodayViewModel
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import com.newrelic.agent.android.instrumentation.Instrumented
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.Locale

@Instrumented
class RecommendedWorkoutsFragment :
    Fragment(R.layout.fragment_recommended_workouts),
    WorkoutCardClickListener,
    DownloadClickListener {

    /**
     * Null until the parent calls setMarginProvider, and while null no horizontal padding is
     * applied.
     */
    private var marginProvider: MarginProvider? = null

    /**
     * Obtained with the parent fragment as owner, so requireParentFragment throws if this fragment
     * has no parent.
     */
    private val todayDashboardViewModel: TodayViewModel by obtainViewModel(ownerProducer = { requireParentFragment() })

    private lateinit var playerNavigator: PlayerNavigator
    /**
     * Sent as lowercase text with click tracking, or as null if the parent never set it.
     */
    private var trackingState: DashboardState? = null

    /**
     * Built on first use in onViewCreated, with this fragment acting as both the card listener and
     * the download listener.
     */
    private val adapter: WorkoutCardsAdapter by lazy {
        WorkoutCardsAdapter(this, this)
    }

    private lateinit var titleTextView: TextView
    private lateinit var recyclerView: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerNavigator = PlayerNavigator(view.context)

        titleTextView = view.findViewById(R.id.txtTitle)
        recyclerView = view.findViewById(R.id.recyclerWorkouts)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(view.context, 2)
        // Lets cards scroll into the horizontal padding instead of being clipped at its edge.
        recyclerView.clipToPadding = false
        val margin = dimen(R.dimen.spacing_12)
        recyclerView.addItemDecoration(GridItemDecoration(margin))
        // Padding is applied here in case the provider was set before the view existed. onResume
        // applies it again.
        marginProvider?.let {
            recyclerView.setHorizontalPadding(it.margin)
        }
    }

    override fun onResume() {
        super.onResume()
        marginProvider?.let {
            recyclerView.setHorizontalPadding(it.margin)
            titleTextView.setHorizontalPadding(it.margin)
        }
        // Removing first stops each resume from stacking another observer, so each emission is
        // handled only once.
        this.todayDashboardViewModel.recommendedWorkouts.removeObservers(viewLifecycleOwner)
        this.todayDashboardViewModel.recommendedWorkouts.observe(viewLifecycleOwner, { result ->
            when {
                // Transient states are skipped, so the adapter keeps the cards it already shows.
                result == LoadStatus.Idle || result == LoadStatus.Loading -> return@observe
                // Without recommendations the widget is taken off the dashboard
                result == LoadStatus.Unauthorised ||
                    result == LoadStatus.NotFound ||
                    result is LoadStatus.Error -> {
                    (parentFragment as? DashboardWidgetController)?.removeWidget(this)
                }
                // Replaces the card list with the loaded workouts.
                result is LoadStatus.Result -> {
                    adapter.setWorkouts(result.data)
                }
            }
        })
    }

    override fun onOpenWorkoutClicked(workoutId: Workout.Id) {
        val tracking = App.instance.injection.tracking()
        // The card's index in the adapter, sent so tracking knows which card was tapped.
        val position = adapter.getPosition(workoutId)
        // Position comes before the screen name here. playWorkoutClicked below takes them in the
        // opposite order.
        tracking.openWorkoutClicked(
            workoutId.value,
            position,
            "today",
            trackingState?.toString()
        )
        findNavController()
            .navigate(
                NavigationGraphDirections.toWorkoutDetail(workoutId = workoutId.value)
            )
    }

    override fun onPlayWorkoutClicked(workoutId: Workout.Id) {
        val tracking = App.instance.injection.tracking()
        val position = adapter.getPosition(workoutId)
        tracking.playWorkoutClicked(
            workoutId.value,
            "today",
            position,
            trackingState?.toString()
        )
        playerNavigator.openPlayer(workoutId = workoutId.value)
    }

    override fun onOpenGoPremiumClicked() {
        requireActivity().navigateToGoPremium(TrackingPosition.WORKOUT_RECOMMENDATION)
    }

    override fun onFavoriteClicked(workoutId: Workout.Id) {
        this.todayDashboardViewModel.favoriteWorkout(workoutId)
    }

    override fun onDownloadWorkoutClicked(
        workoutId: Long,
        downloadTrackingPosition: TrackingPosition,
        lockedTrackingPosition: TrackingPosition
    ) {
        this.todayDashboardViewModel.downloadWorkout(workoutId)
    }

    override fun onResumeDownloadClicked() {
        todayDashboardViewModel.resumeDownload()
    }

    override fun onPauseDownloadClicked() {
        todayDashboardViewModel.pauseDownload()
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        todayDashboardViewModel.removeDownload(workoutId)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    fun setTrackingState(trackingState: DashboardState) {
        this.trackingState = trackingState
    }

    /**
     * Dashboard situation sent as tracking context. For example, PAUSED_PROGRAM is sent as
     * paused_program.
     */
    enum class DashboardState {
        REST_DAY,
        PAUSED_PROGRAM,
        NO_PLAN;

        override fun toString(): String {
            // A fixed locale makes the lowercasing independent of the device language.
            return super.toString().lowercase(Locale.ENGLISH)
        }
    }
}

/*
 * Shows a seven-day summary block in a grid: totals cards plus optional step-tracking cards. One
 * view-model LiveData drives it by delivering statistics, fitness-tracking status and a steps
 * config together. Observing starts only once the grid has been laid out, and at that point a
 * fitness data fetch is requested from the host activity's controller. Each emission works out
 * whether the steps section applies, hides the whole view when neither totals nor steps are
 * available, and upserts each card with either a model or null. Card actions lead to the
 * permission request, the statistics screen or the premium upsell.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.beltelio.common.models.StatisticsType
import com.beltelio.common.state.DataResult
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.fitnesstracking.presentation.FitnessTrackingController
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.gridflow.LegacyGridFlowLayout
import com.beltelio.presentation.entities.sevendays.SevenDaysSteps
import com.beltelio.presentation.entities.sevendays.SevenDaysStepsConfig
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.TodayFragment
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.today.sevendays.SevenDaysWidgetViewModel
import com.beltelio.presentation.features.today.sevendays.widgets.SevenDaysErrorWidgetFactory
import com.beltelio.presentation.features.today.sevendays.widgets.SevenDaysPermissionsWidgetFactory
import com.beltelio.presentation.features.today.sevendays.widgets.SevenDaysStepsTitleWidgetFactory
import com.beltelio.presentation.features.today.sevendays.widgets.SevenDaysStepsWidgetFactory
import com.beltelio.presentation.features.today.sevendays.widgets.SevenDaysTotalWidgetFactory
import com.beltelio.presentation.features.tracking.TrackingPosition

import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

class SevenDaysWidgetFragment : Fragment(R.layout.fragment_seven_days) {

    private val sevenDaysWidgetViewModel: SevenDaysWidgetViewModel by obtainViewModel()
    /**
     * One totals card per chart type; addTotalsCards iterates this map, so an entry added here
     * adds a card.
     */
    private val totalWidgetFactories: Map<StatisticsType.BarChart, SevenDaysTotalWidgetFactory> = mapOf(
        StatisticsType.BarChart.Calories to SevenDaysTotalWidgetFactory(SevenDaysType.CARD_CALORIES),
        StatisticsType.BarChart.Workouts to SevenDaysTotalWidgetFactory(SevenDaysType.CARD_WORKOUTS)
    )

    private val stepsTitleWidgetFactory = SevenDaysStepsTitleWidgetFactory()
    private val stepsWidgetFactory = SevenDaysStepsWidgetFactory()
    private val stepsPermissionsWidgetFactory = SevenDaysPermissionsWidgetFactory()
    private val stepsErrorWidgetFactory = SevenDaysErrorWidgetFactory()

    /**
     * Assigned in onViewCreated; every add* method runs only after that, reached through
     * setupObservers.
     */
    private lateinit var gridLayout: LegacyGridFlowLayout

    /**
     * Read only in onViewCreated, so it must be set before the view is created for the horizontal
     * padding to apply.
     */
    private var marginProvider: MarginProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridLayout = view.findViewById(R.id.layoutGrid)
        view.findViewById<TextView>(R.id.see_all).setOnClickListener {
            onSeeAllClicked()
        }
        marginProvider?.let { view.setHorizontalPadding(it.margin) }
        // check if gridLayout is already laid out, if not, wait for layout to happen
        if (ViewCompat.isLaidOut(gridLayout) && !gridLayout.isLayoutRequested) {
            setupObservers()
        } else {
            // The listener removes itself on its first call, so setupObservers runs once per view
            // and later relayouts do not register duplicate observers.
            gridLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    setupObservers()
                }
            })
        }
    }

    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    private fun setupObservers() {
        sevenDaysWidgetViewModel.sevenDaysLiveData.observe(viewLifecycleOwner) {
            // The triple holds statistics first, tracking status second and the steps config
            // third.
            handleLiveDataResponse(it.first, it.second, it.third)
        }
        // Skipped when the activity does not implement FitnessTrackingProvider.
        getFitnessTrackingController()?.fetchFitnessTrackingData()
    }

    private fun addTotalsCards(stats: DataResult<List<Pair<StatisticsType.BarChart, Int>>>) {
        // Each chart type takes the pair whose first element matches it; when stats is not a Value
        // or lacks that type, the card gets null.
        totalWidgetFactories.forEach { (type, factory) ->
            gridLayout.upsertWidget(factory, (if (stats is DataResult.Value) stats.value else null)?.find { it.first == type })
        }
    }

    private fun addStepsTitle(stats: DataResult<List<Pair<StatisticsType.BarChart, Int>>>, fitnessTrackingStatus: FitnessTrackingStatus) {
        // The title needs both loaded statistics and a settled tracking status; for example, stats
        // Error with status Data gives a steps card but no title.
        val show = stats is DataResult.Value && (fitnessTrackingStatus is FitnessTrackingStatus.Data || fitnessTrackingStatus is FitnessTrackingStatus.Error || fitnessTrackingStatus is FitnessTrackingStatus.NoPermissions)
        gridLayout.upsertWidget(stepsTitleWidgetFactory, if (show) Unit else null)
    }

    private fun addStepsPermissionsCard(fitnessTrackingStatus: FitnessTrackingStatus) {
        // The card receives a click action only in the NoPermissions state, and null otherwise.
        val action: (() -> Unit)? = if (fitnessTrackingStatus is FitnessTrackingStatus.NoPermissions) {
            { onPermissionConnectClicked() }
        } else null
        gridLayout.upsertWidget(stepsPermissionsWidgetFactory, action)
    }

    private fun addStepsErrorCard(fitnessTrackingStatus: FitnessTrackingStatus) {
        gridLayout.upsertWidget(
                stepsErrorWidgetFactory,
            if (fitnessTrackingStatus is FitnessTrackingStatus.Error) Unit else null
        )
    }

    private fun addStepsCard(fitnessTrackingStatus: FitnessTrackingStatus) {
        val actualSteps = when (fitnessTrackingStatus) {
            is FitnessTrackingStatus.Data -> {
                // Averages at most the first seven entries and passes the first entry as the
                // second value; for example, steps [8000, 6000, 4000] gives 6000 and 8000. An
                // empty list averages to NaN, which toInt turns into 0, and firstOrNull falls back
                // to 0.
                SevenDaysSteps(
                    fitnessTrackingStatus.steps.take(7).average().toInt(),
                    fitnessTrackingStatus.steps.firstOrNull() ?: 0
                )
            }
            else -> null
        }
        gridLayout.upsertWidget(stepsWidgetFactory, actualSteps)
    }

    private fun handleLiveDataResponse(
        stats: DataResult<List<Pair<StatisticsType.BarChart, Int>>>,
        fitnessTrackingStatus: FitnessTrackingStatus,
        config: SevenDaysStepsConfig
    ) {
        // Steps apply only when the feature is on and the status is Data, Error or NoPermissions.
        // If the config limits the feature to granted users, the status must also not be
        // NoPermissions; for example, a limited config with NoPermissions yields false, so no
        // permissions card is upserted.
        val shouldAddSteps = with(config) {
            isGoogleFitEnabled &&
                (
                    (isGoogleFitEnabledOnlyForGrantedUsers && fitnessTrackingStatus !is FitnessTrackingStatus.NoPermissions) ||
                        (!isGoogleFitEnabledOnlyForGrantedUsers)
                    ) && // feature either enabled for everyone or only for users with permission
                (
                    fitnessTrackingStatus is FitnessTrackingStatus.Data || fitnessTrackingStatus is FitnessTrackingStatus.Error || fitnessTrackingStatus is FitnessTrackingStatus.NoPermissions
                    )
        }
        // The whole block is hidden when there are neither statistics values nor steps cards.
        view?.visibility = if (stats is DataResult.Value || shouldAddSteps) View.VISIBLE else View.GONE
        addTotalsCards(stats)
        // When shouldAddSteps is false, none of the steps cards is touched on this emission.
        if (shouldAddSteps) {
            addStepsTitle(stats, fitnessTrackingStatus)
            addStepsCard(fitnessTrackingStatus)
            addStepsErrorCard(fitnessTrackingStatus)
            addStepsPermissionsCard(fitnessTrackingStatus)
        }
    }

    private fun onPermissionConnectClicked() {
        // Logs the connect event before asking the controller for permissions; the request is
        // skipped when the activity is not a FitnessTrackingProvider.
        App.instance.injection.tracking().fitnessTrackingConnect(TrackingPosition.TODAY)
        getFitnessTrackingController()?.requestFitnessTrackingPermissions()
    }

    private fun getFitnessTrackingController(): FitnessTrackingController? {
        val provider = activity as? FitnessTrackingProvider
        return provider?.fitnessTrackingController
    }

    private fun onSeeAllClicked() {
        // Premium users are logged and sent to statistics. Others go to the premium upsell, which
        // happens only when the parent fragment is a TodayFragment with an attached activity.
        val isPremiumUser = App.instance.injection.accountManager.isPremium()
        if (isPremiumUser) {
            App.instance.injection.tracking().statisticsOpen(TrackingPosition.TODAY)
            findNavController()
                .navigate(
                    NavigationGraphDirections.toStatistics()
                )
        } else {
            val fragment = parentFragment as? TodayFragment
            fragment?.activity
                ?.let { it.navigateToGoPremium(TrackingPosition.STATS_UNLOCK_TODAY) }
        }
    }
}

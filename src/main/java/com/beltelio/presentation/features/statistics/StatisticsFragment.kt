/*
 * Shows workout statistics as a grid of widgets filtered by a selectable time interval. Tabs built
 * from the view model's time intervals push the chosen interval into the view model and send a
 * tracking event. The view model's statistics result then refreshes every widget, with null data
 * while processing. A separate load-status stream switches between the scrolling content and a
 * no-internet layout, or asks the host to log in again. The selected tab and the categories'
 * expanded state survive recreation through the saved instance state, and observation starts only
 * once the grid has been laid out.
 */
package com.beltelio.presentation.features.statistics

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsType.BarChart
import com.beltelio.common.state.DataResult
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.titleRes
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.progress.progressTracking
import com.beltelio.presentation.features.statistics.widgets.ChartWidget
import com.beltelio.presentation.features.statistics.widgets.TopWorkoutsWidget
import com.beltelio.presentation.features.statistics.widgets.TotalWorkoutMinutesWidget
import com.beltelio.presentation.features.statistics.widgets.WorkoutCategoriesWidget
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentStatisticsBinding

class StatisticsFragment : BaseChildFragment<NavigationActivity, Fragment>() {

    /**
     * Reset to false on every tab selection, written back by the categories widget's callback, and
     * saved in onSaveInstanceState.
     */
    private var isCategoriesExpanded: Boolean = false

    private val statisticViewModel: StatisticsViewModel by viewModel { provideStatisticsViewModel() }
    private val binding by viewBinding(FragmentStatisticsBinding::bind)
    private val navArgs: StatisticsFragmentArgs by navArgs()
    private val tracking by progressTracking(this)

    /**
     * Widget instances live as long as the fragment and are reused on every refresh, so
     * upsertWidget updates them rather than adding new ones.
     */
    private val caloriesBurnedWidget = ChartWidget(BarChart.Calories)
    private val totalWorkoutsWidget = ChartWidget(BarChart.Workouts)
    private val workoutCategoriesWidget = WorkoutCategoriesWidget()
    private val totalWorkoutMinutesWidget = TotalWorkoutMinutesWidget()
    private val topWorkoutsWidget = TopWorkoutsWidget()

    override fun getViewLayoutId(): Int = R.layout.fragment_statistics

    /**
     * Tabs are added unselected so that no selection happens before the listener exists. The final
     * select() then fires onTabSelected, which sets the initial interval in the view model. An
     * out-of-range index selects nothing.
     */
    private fun createTabs(tabIndex: Int) {
        statisticViewModel.timeIntervals.forEach {
            binding.tabs.addTab(binding.tabs.newTab().setText(it.titleRes), false)
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                isCategoriesExpanded = false
                // Tab position indexes timeIntervals directly. A null tab falls back to position
                // 0, and an out-of-range position does nothing.
                statisticViewModel.timeIntervals.getOrNull(tab?.position ?: 0)
                    ?.let {
                        statisticViewModel.setTimeInterval(it)
                        // The tracking event gets the interval's name in lower case.
                        tracking.trackSeeStatistics(it.name.lowercase())
                    }
            }
        })
        binding.tabs.getTabAt(tabIndex)?.select()
    }

    private fun getChartData(
        statistics: Statistics?,
        chartType: BarChart
    ): StatisticsChartData? {
        // Takes the first chart of the requested type. Null statistics or no matching chart gives
        // null, which the widget receives as missing data.
        return statistics?.charts?.find { it.chartType == chartType }?.let { chart ->
            StatisticsChartData(
                charts = chart,
                timeInterval = statisticViewModel.timeInterval
            )
        }
    }

    /**
     * A null statistics value passes null data to every widget. The chart widgets get the current
     * interval as loading data, and the others get Unit.
     */
    private fun refreshWidgets(statistics: Statistics?) {
        upsertWidget(
            widget = totalWorkoutsWidget,
            data = getChartData(statistics, BarChart.Workouts),
            loadingData = statisticViewModel.timeInterval
        )

        upsertWidget(
            widget = caloriesBurnedWidget,
            data = getChartData(statistics, BarChart.Calories),
            loadingData = statisticViewModel.timeInterval
        )

        upsertWidget(
            widget = workoutCategoriesWidget,
            data = statistics?.workoutCategories?.let { categories ->
                StatisticsCategoryData(
                    workoutCategories = categories,
                    isExpanded = isCategoriesExpanded,
                    onExpandedCallback = { isCategoriesExpanded = it }
                )
            },
            loadingData = Unit
        )

        upsertWidget(
            widget = totalWorkoutMinutesWidget,
            data = statistics?.workoutMinutes,
            loadingData = Unit
        )

        upsertWidget(
            widget = topWorkoutsWidget,
            data = statistics?.topWorkouts,
            loadingData = Unit
        )
    }

    /**
     * The type parameters tie the data and loading data to what the widget accepts before handing
     * them to the grid.
     */
    private fun <DATA, LOADING_DATA : Any> upsertWidget(
        widget: GridLoadingWidgetViewCreator<*, DATA, LOADING_DATA>,
        data: DATA?,
        loadingData: LOADING_DATA
    ) {
        binding.layoutGrid.upsertWidget(widget, data, loadingData)
    }

    private fun setupToolbar() {
        // Each call is skipped when controller is null.
        controller?.setSupportActionBar(binding.toolbar)
        controller?.supportActionBar?.setDisplayShowHomeEnabled(true)
        // The up arrow is shown only on non-tablet devices.
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(
            !deviceIsTablet
        )
        controller?.setHomeAsCloseBlack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectedTabPosition is -1 when no tab is selected.
        outState.putInt(ARG_TAB_INDEX, binding.tabs.selectedTabPosition)
        outState.putBoolean(ARG_IS_EXPANDED, isCategoriesExpanded)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state takes precedence over the navigation argument, whose enum ordinal is used as
        // the tab index.
        val tabPosition = savedInstanceState
            ?.getInt(ARG_TAB_INDEX)
            ?: navArgs.timeInterval.ordinal

        setupToolbar()
        // This selects a tab, which sets the view model's interval before any observer is
        // attached.
        createTabs(tabPosition)

        binding.layoutNoInternet.setOnButtonClickListener {
            statisticViewModel.retry()
        }
        // Restored after createTabs, because the tab selection there resets the flag to false.
        isCategoriesExpanded = savedInstanceState?.getBoolean(ARG_IS_EXPANDED) ?: false

        // Start observing only once the grid has been laid out
        binding.layoutGrid
            .takeIf { it.isLaidOut && !it.isLayoutRequested }
            ?.let {
                // A Processing result clears the widgets to their loading form, and a Failure
                // leaves them unchanged.
                statisticViewModel.statisticsLiveData.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is DataResult.Processing -> refreshWidgets(null)
                        is DataResult.Value -> refreshWidgets(result.value)
                        is DataResult.Failure -> Unit
                    }
                }
                statisticViewModel.viewFlipperLoadStatus.observe(viewLifecycleOwner) { status ->
                    if (status is LoadStatus.Unauthorised) {
                        // On Unauthorised, visibility is left as it was and the host handles
                        // re-login.
                        controller?.askForReLogin()
                    } else {
                        // Error and NotFound hide the content and show the retry layout, and any
                        // other status does the reverse.
                        binding.scrollView.isVisible =
                            status !is LoadStatus.Error && status !is LoadStatus.NotFound
                        binding.layoutNoInternet.isVisible =
                            status is LoadStatus.Error || status is LoadStatus.NotFound
                    }
                }
            }
            ?: run {
                // The grid has not been laid out yet, so the same observers are attached on its
                // first layout change.
                binding.layoutGrid.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the observers are registered only
                        // once, even if the layout changes again.
                        v.removeOnLayoutChangeListener(this)
                        // Same handling as the immediate branch above.
                        statisticViewModel.statisticsLiveData.observe(viewLifecycleOwner) { result ->
                            when (result) {
                                is DataResult.Processing -> refreshWidgets(null)
                                is DataResult.Value -> refreshWidgets(result.value)
                                is DataResult.Failure -> Unit
                            }
                        }
                        statisticViewModel.viewFlipperLoadStatus.observe(viewLifecycleOwner) { status ->
                            if (status is LoadStatus.Unauthorised) {
                                controller?.askForReLogin()
                            } else {
                                binding.scrollView.isVisible =
                                    status !is LoadStatus.Error && status !is LoadStatus.NotFound
                                binding.layoutNoInternet.isVisible =
                                    status is LoadStatus.Error || status is LoadStatus.NotFound
                            }
                        }
                    }
                })
            }

        // The home action navigates up. The provider is tied to the view lifecycle at RESUMED, so
        // it is removed when the view is destroyed.
        HomeMenuProvider {
            findNavController().navigateUp()
        }.also {
            requireActivity().addMenuProvider(
                it,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
    }

    companion object {

        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val ARG_TAB_INDEX = "TAB_INDEX"
        private const val ARG_IS_EXPANDED = "ARG_IS_EXPANDED"
    }
}

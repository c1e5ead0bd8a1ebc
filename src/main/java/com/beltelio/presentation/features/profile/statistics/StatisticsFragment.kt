/*
 * Shows workout statistics as a grid of five widgets, with one tab for each time interval the view
 * model offers. Selecting a tab hands that interval to the view model, and its statisticsLiveData
 * drives refreshWidgets: a Processing result passes null data to every widget along with its
 * loading data, while a Value result gives each widget its own slice of the Statistics. Loading
 * status and retry go through a LoadStatusFlipper2, which is only created after layoutGrid has
 * been laid out. The selected tab and the categories widget's expanded flag are written to the
 * saved instance state and read back in onViewCreated.
 */
package com.beltelio.presentation.features.profile.statistics

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsType.BarChart
import com.beltelio.common.state.DataResult
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.titleRes
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.common.loadstatus.LoadStatusConfig
import com.beltelio.presentation.common.loadstatus.LoadStatusFlipper2
import com.beltelio.presentation.common.loadstatus.LoadStatusFlipperType
import com.beltelio.presentation.common.loadstatus.LoadingView
import com.beltelio.presentation.common.loadstatus.NetworkErrorUi
import com.beltelio.presentation.common.loadstatus.createLoadStatusFlipper2
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.profile.statistics.widgets.ChartWidget
import com.beltelio.presentation.features.profile.statistics.widgets.TopWorkoutsWidget
import com.beltelio.presentation.features.profile.statistics.widgets.TotalWorkoutMinutesWidget
import com.beltelio.presentation.features.profile.statistics.widgets.WorkoutCategoriesWidget
import de.beltelio.app.beltelio.R
import kotlinx.android.synthetic.main.fragment_statistics.*

class StatisticsFragment : BaseChildFragment<NavigationActivity, Fragment>() {

    // region (props)
    internal val statisticViewModel: StatisticsViewModel by obtainViewModel<StatisticsViewModel>()

    // Assigned only inside the layout-dependent branch of onViewCreated, so reading it before
    // layoutGrid has been laid out throws.
    private lateinit var loadStatusFlipper2: LoadStatusFlipper2
    private val navArgs: StatisticsFragmentArgs by navArgs()

    // The two chart widgets differ only in their BarChart type, which getChartData matches against
    // each chart's chartType.
    private val caloriesBurnedWidget = ChartWidget(BarChart.Calories)
    private val totalWorkoutsWidget = ChartWidget(BarChart.Workouts)
    private val workoutCategoriesWidget = WorkoutCategoriesWidget()
    private val totalWorkoutMinutesWidget = TotalWorkoutMinutesWidget()
    private val topWorkoutsWidget = TopWorkoutsWidget()
    // endregion

    // region (workflow)
    private val fetchStatisticsConfig: LoadStatusConfig<Unit> by lazy {
        // Lazy, so the view model is only read when the config first executes. The success
        // callback is empty because the live data observer fills the widgets.
        LoadStatusConfig(
            type = LoadStatusFlipperType.SHOW_CONTENT,
            viewFlipperLoadStatus = statisticViewModel.viewFlipperLoadStatus,
            doRetry = { statisticViewModel.retry() },
            successCallback = { },
            failureUi = NetworkErrorUi(),
            loadingView = LoadingView.Default()
        )
    }

    // endregion

    // region BaseFragment overrides
    override fun getViewLayoutId(): Int = R.layout.fragment_statistics

    override fun onSaveInstanceState(outState: Bundle) {
        // tabs is a synthetic view reference that can be null once the view is gone, so the tab
        // index is saved only when it exists. The expanded flag is always saved.
        tabs?.let { outState.putInt(ARG_TAB_INDEX, it.selectedTabPosition) }
        outState.putBoolean(ARG_IS_EXPANDED, isCategoriesExpanded)
        super.onSaveInstanceState(outState)
    }

    // endregion

    /**
     * remember whether the Categories widget is expanded; restored from saved state and reset on tab change
     */
    private var isCategoriesExpanded = false

    // region (callbacks)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved tab position wins. Otherwise the nav argument's ordinal is used directly as a
        // tab position: ordinal 2 selects the third tab added in createTabs.
        val tabIndex = savedInstanceState?.takeIf { it.containsKey(ARG_TAB_INDEX) }?.getInt(ARG_TAB_INDEX)
            ?: navArgs.timeInterval.ordinal
        setupToolbar()
        createTabs(tabIndex)
        // Must come after createTabs, because selecting a tab there fires onTabSelected, which
        // resets the flag to false and would overwrite the restored value.
        isCategoriesExpanded = savedInstanceState?.getBoolean(ARG_IS_EXPANDED) ?: false
        // postpone operations until layoutGrid is laid out
        if (ViewCompat.isLaidOut(layoutGrid) && !layoutGrid.isLayoutRequested) {
            loadStatusFlipper2 = createLoadStatusFlipper2(this, layoutFlipper)
            loadStatusFlipper2.executeConfig(fetchStatisticsConfig)
            // Only Processing and Value are handled; any other DataResult leaves the widgets
            // unchanged.
            statisticViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is DataResult.Processing -> refreshWidgets(statistics = null)
                    is DataResult.Value -> refreshWidgets(statistics = it.value)
                }
            }
        } else {
            // If the grid has not been laid out yet, the same setup waits for its next layout
            // pass.
            layoutGrid.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so that later relayouts do not create another flipper and
                    // register a second observer.
                    view.removeOnLayoutChangeListener(this)
                    loadStatusFlipper2 = createLoadStatusFlipper2(this@StatisticsFragment, layoutFlipper)
                    loadStatusFlipper2.executeConfig(fetchStatisticsConfig)
                    statisticViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
                        when (it) {
                            is DataResult.Processing -> refreshWidgets(statistics = null)
                            is DataResult.Value -> refreshWidgets(statistics = it.value)
                        }
                    }
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region (implementations)
    private fun setupToolbar() {
        // Needed so that home/up clicks reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        (controller as NavigationActivity?)?.setSupportActionBar(toolbar)
        (controller as NavigationActivity?)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (controller as NavigationActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(!deviceIsTablet)
        (controller as NavigationActivity?)?.setHomeAsCloseBlack()
    }

    private fun createTabs(tabIndex: Int) {
        statisticViewModel.timeIntervals.forEach {
            // Tabs are added unselected, so no selection event fires before the listener exists;
            // the initial selection happens at the end of createTabs.
            tabs.addTab(tabs.newTab().setText(it.titleRes), false)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                isCategoriesExpanded = false
                // A null tab falls back to position 0, and a position past the end of
                // timeIntervals yields null, so no interval is set.
                val interval = statisticViewModel.timeIntervals.getOrNull(tab?.position ?: 0)
                interval?.let { statisticViewModel.setTimeInterval(it) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
        // For an out-of-range index getTabAt returns null, so no tab is selected and no interval
        // is pushed to the view model.
        tabs.getTabAt(tabIndex)?.select()
    }

    // With null statistics every widget receives null data. The two bar charts get the current
    // time interval as loading data, and the other widgets get Unit.
    internal fun refreshWidgets(statistics: Statistics?) {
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
        // The callback writes the widget's expand state back into the fragment, so later refreshes
        // and saved state keep it until a tab change resets it.
        upsertWidget(
            widget = workoutCategoriesWidget,
            data = statistics?.workoutCategories?.let { data ->
                StatisticsCategoryData(
                    workoutCategories = data,
                    isChartExpanded = isCategoriesExpanded,
                    callback = { isCategoriesExpanded = it }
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
    // endregion

    private fun getChartData(statistics: Statistics?, chartType: BarChart): StatisticsChartData? =
        statistics?.charts?.firstOrNull { it.chartType == chartType }?.let {
            StatisticsChartData(it, statisticViewModel.timeInterval)
        }

    // Delegates to layoutGrid. The type parameters tie data and loadingData to the widget's own
    // DATA and LOADING_DATA types.
    @Suppress("SameParameterValue")
    private fun <DATA : Any, LOADING_DATA : Any> upsertWidget(
        widget: GridLoadingWidgetViewCreator<*, DATA, LOADING_DATA>, data: DATA?, loadingData: LOADING_DATA
    ) {
        layoutGrid.upsertWidget(widget = widget, data = data, loadingData = loadingData)
    }

    // region (companion)
    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val ARG_TAB_INDEX = "TAB_INDEX"
        private const val ARG_IS_EXPANDED = "ARG_IS_EXPANDED"
    }
    // endregion
}

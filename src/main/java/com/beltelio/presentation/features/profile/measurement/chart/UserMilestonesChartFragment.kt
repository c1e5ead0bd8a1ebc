/*
 * Shows the history of one user milestone as a line chart of values per day, with the value and
 * date of the selected point in text views above it. onViewCreated sets up the toolbar and chart
 * and starts observing the view model; onResume, refresh and the retry button ask the view model
 * to load data for the milestone id from the navigation arguments. Each emitted state picks which
 * child of layoutViewState is visible, and Result data goes through refreshUi to updateData.
 * updateData fills the chart and highlights the newest day. Both that step and taps on the chart
 * end in updateHighlight, which writes the value and date texts.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.beltelio.common.models.UserMilestone
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.chart.ChartMarkerView
import com.beltelio.presentation.common.chart.DayAxisValueFormatter
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.unit
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.features.profile.UserMilestonesChartLineData
import com.newrelic.agent.android.instrumentation.Instrumented
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentUserMilestonesChartBinding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

@Instrumented
class UserMilestonesChartFragment : Fragment(R.layout.fragment_user_milestones_chart) {
    /**
     * The view model comes from the app-wide factory, so its dependencies are supplied by
     * App.instance.injection rather than built here.
     */
    private val viewModel: UserMilestonesChartViewModel by viewModels { App.instance.injection.viewModelFactory }
    private val navArgs: UserMilestonesChartFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentUserMilestonesChartBinding::bind)

    @Suppress("MagicNumber")
    private fun createChart(binding: FragmentUserMilestonesChartBinding) {
        binding.chart.apply {
            description = Description().apply { text = "" }
            setNoDataText("")
            setDrawGridBackground(false)

            xAxis.apply {
                setDrawGridLines(true)
                position = XAxis.XAxisPosition.TOP
                setDrawAxisLine(false)
                setAvoidFirstLastClipping(true)
                valueFormatter = DayAxisValueFormatter()
                granularity = 1f
            }

            axisLeft.apply {
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                valueFormatter = DefaultAxisValueFormatter(0)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLimitLinesBehindData(false)
                granularity = 1f
                axisMinimum = 0f
            }

            axisRight.isEnabled = false
            setDrawMarkers(true)

            // enable touch gestures
            setTouchEnabled(true)

            // enable scaling and dragging
            setDragEnabled(true)
            // Zoom is horizontal only, so a pinch changes how many days are visible but never the
            // value scale, which stays anchored at zero.
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setPinchZoom(false)

            legend.isEnabled = false

            setExtraLeftOffset(10f)
            setExtraRightOffset(30f)
            // Tapping a point moves the value and date texts to that point; clearing the selection
            // leaves the last texts in place.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    updateHighlight(binding, h)
                }

                override fun onNothingSelected() = Unit
            })
            // Fades the chart in by animating its view alpha up to fully opaque.
            animate()
                .alpha(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    private fun onRetry() = viewModel.loadChartData(showLoading = true, navArgs.userMilestone.milestoneId)

    /**
     * Returns null and does nothing if the hosting activity is not a BaseActivity.
     */
    private fun onUnauthorized(): Unit? {
        return (activity as? BaseActivity)?.askForReLogin()
    }

    private fun refreshUi(
        data: Map<Int, UserMilestone>,
        timeZone: TimeZone = TimeZone.currentSystemDefault()
    ) = with(binding) {
        // With no history, the chart still shows one point built from the milestone passed in the
        // navigation arguments, keyed by its getUnixDiff value.
        val actualData = if (data.isEmpty()) {
            mapOf(navArgs.userMilestone.dateInstant.getUnixDiff(timeZone) to navArgs.userMilestone)
        } else {
            data
        }
        val themeColor = color(com.beltelio.shared.R.color.milestone_color)
        setChartVisibility(this, isChartVisible = true)
        setColors(this, themeColor)
        updateData(this, actualData, themeColor)
    }

    private fun setChartVisibility(binding: FragmentUserMilestonesChartBinding, isChartVisible: Boolean) = with(binding) {
        chartMarker.isVisible = isChartVisible
        layoutChart.isVisible = isChartVisible
    }

    private fun setColors(binding: FragmentUserMilestonesChartBinding, themeColor: Int) = with(binding) {
        chartMarker.setColor(themeColor)
        txtValue.setTextColor(themeColor)
        txtDate.setTextColor(themeColor)
        val context = requireContext()

        val mv = ChartMarkerView(context, themeColor)

        // Set the marker to the chart
        chart.marker = mv
    }

    private fun setupObserver() {
        // Collection is tied to the view lifecycle, so it pauses below STARTED and stops when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chartDataStateFlow.collect { state ->
                when (state) {
                    is LoadStatus.Idle,
                    is LoadStatus.Result -> showContentView()
                    is LoadStatus.Loading -> showLoadingView()
                    is LoadStatus.Unauthorised -> onUnauthorized()
                    is LoadStatus.Error,
                    is LoadStatus.NotFound -> showErrorView { onRetry() }
                }
                // Runs after the view-state switch, so the content layout is already visible when
                // the chart is filled; Idle shows the content without touching the chart.
                if (state is LoadStatus.Result) {
                    refreshUi(state.data)
                }
            }
        }
    }

    private fun setupToolbar(binding: FragmentUserMilestonesChartBinding, controller: AppCompatActivity) {
        setHasOptionsMenu(true)
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.title = navArgs.userMilestone.milestoneTitle
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.setHomeAsCloseBlack()
    }

    private fun showContentView() = with(binding) {
        showView(layoutContent)
    }

    private fun showErrorView(onRetry: () -> Unit) = with(binding) {
        viewError.btnRetry.setOnClickListener { onRetry() }
        showView(viewError.root)
    }

    private fun showLoadingView() = with(binding) {
        showView(viewLoading.root)
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden state views keep their space in layoutViewState.
     */
    private fun showView(view: View) = with(binding) {
        layoutViewState.children.forEach {
            it?.isInvisible = it != view
        }
    }

    /**
     * The chart is assumed to hold a LineData whose first data set has an entry for every day
     * carrying a UserMilestone in its data field, which updateHighlight relies on.
     */
    private fun updateData(binding: FragmentUserMilestonesChartBinding, data: Map<Int, UserMilestone>, themeColor: Int) {
        val daysToShowOnChart = resources.getInteger(com.beltelio.shared.R.integer.daysToShowOnChart)
        val set = UserMilestonesChartLineData(
            data,
            navArgs.userMilestone.milestoneTitle,
            themeColor
        )
        binding.chart.data = set
        // Highlights the last day in data set 0. The y is the overall maximum, but updateHighlight
        // looks the entry up by x, so the text shows the last day's own value.
        val h = Highlight(set.xMax, set.yMax, 0)
        binding.chart.highlightValue(h, true)
        updateHighlight(binding, h)
        // Pads the x range by one day on each side and adds 10 units of headroom above the highest
        // value. For example, days 100 to 105 with a top value of 40 give an x axis of 99 to 106
        // and a y axis of 0 to 50.
        binding.chart.xAxis.axisMaximum = set.xMax + 1
        binding.chart.xAxis.axisMinimum = set.xMin - 1
        binding.chart.axisLeft.axisMaximum = set.yMax + 10
        // Resets any earlier zoom, limits the view to daysToShowOnChart days and scrolls so that
        // the newest day is in view.
        binding.chart.fitScreen()
        binding.chart.setVisibleXRangeMaximum(daysToShowOnChart.toFloat())
        binding.chart.xAxis.setLabelCount(daysToShowOnChart)
        binding.chart.moveViewToX(set.xMax)
        binding.chart.notifyDataSetChanged()
        binding.chart.setVisibleXRangeMaximum(-1f)
    }

    private fun updateHighlight(binding: FragmentUserMilestonesChartBinding, h: Highlight) {
        val dataSetIndex = h.dataSetIndex
        val x: Float = h.x
        // Only reached once updateData has set chart data, since the listener fires only for
        // existing points.
        val t = (binding.chart.data as LineData).getDataSetByIndex(dataSetIndex) as ILineDataSet
        // Finds the entry by its x value; the second argument only matters if several entries
        // share that x.
        val e = t.getEntryForXValue(x, 100000f)
        val unit = (e.data as UserMilestone).unit
        binding.txtValue.text = unit.stringInCurrentUnits
        // x is a day index since the epoch
        val date = Instant.fromEpochMilliseconds(x.toInt() * 1000L * 3600L * 24L)
            .toLocalDate(TimeZone.UTC)
        binding.txtDate.text = date.getFullDateFormatted(App.systemLocale)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads every time the screen resumes, without the loading view, so returning to it
     * refreshes the chart quietly; refresh and retry show the loading view instead.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadChartData(showLoading = false, navArgs.userMilestone.milestoneId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads the action bar; the cast fails if the host activity is
        // not an AppCompatActivity.
        setupToolbar(binding, requireActivity() as AppCompatActivity)
        createChart(binding)
        setupObserver()
    }

    fun refresh() {
        viewModel.loadChartData(showLoading = true, navArgs.userMilestone.milestoneId)
    }
}

/*
 * Shows the history of one user benchmark as a scrollable line chart, with the value and date of
 * the selected point printed above it. onViewCreated sets up the toolbar and the chart, then
 * starts collecting the view model's load status. onResume registers the home menu provider and
 * asks for data, and refresh does the same with a true flag. Each Result status runs refreshUi,
 * then updateData, then updateHighlight, which reads the chart's LineData back to fill txtValue
 * and txtDate. showView hides every other child of layoutViewState, so exactly one child is
 * visible at a time.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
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
import com.beltelio.common.models.UserBenchmark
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
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.unit
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.profile.UserBenchmarksChartLineData
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentUserBenchmarksChartBinding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class UserBenchmarksChartFragment : Fragment(R.layout.fragment_user_benchmarks_chart) {
    private val viewModel: UserBenchmarksChartViewModel by viewModel {
        provideUserBenchmarksChartViewModel()
    }

    private val navArgs by navArgs<UserBenchmarksChartFragmentArgs>()

    private val binding by viewBinding(FragmentUserBenchmarksChartBinding::bind)

    /**
     * The lambda navigates up one destination; onResume registers this provider against the view
     * lifecycle, limited to the RESUMED state.
     */
    private val homeMenuProvider = HomeMenuProvider {
        findNavController().navigateUp()
    }

    /**
     * Runs once from onViewCreated, before any data exists, so updateData only has to set data and
     * viewport. The x axis uses steps of one day. The left axis starts at zero, uses whole steps
     * and shows labels with no decimals. Only horizontal scaling is allowed, so pinch and drag
     * move through time while the y range stays fixed. Tapping a point sends its Highlight to
     * updateHighlight, which keeps the text fields in step with the marker.
     */
    private fun FragmentUserBenchmarksChartBinding.createChart() {
        chart.description = Description().apply { text = "" }
        chart.setNoDataText("")

        chart.setDrawGridBackground(false)
        chart.xAxis.apply {
            setDrawGridLines(true)
            position = XAxis.XAxisPosition.TOP
            setDrawAxisLine(false)
            setAvoidFirstLastClipping(true)
            valueFormatter = DayAxisValueFormatter()
            granularity = 1f
        }

        chart.axisLeft.apply {
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            valueFormatter = DefaultAxisValueFormatter(0)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLimitLinesBehindData(false)
            granularity = 1f
            axisMinimum = 0f
        }

        chart.axisRight.isEnabled = false

        chart.apply {
            setDrawMarkers(true)
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setPinchZoom(false)
            legend.isEnabled = false
            setExtraLeftOffset(10f)
            setExtraRightOffset(30f)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, highlight: Highlight) {
                    updateHighlight(highlight)
                }

                override fun onNothingSelected() = Unit
            })
            // Animates the chart view's alpha to full opacity.
            animate().alpha(1f).setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    private fun onRetry() {
        viewModel.loadChartData(true, navArgs.userBenchmark.benchmarkId)
    }

    private fun onUnauthorized() {
        val baseActivity = activity as? BaseActivity

        baseActivity?.askForReLogin()
    }

    /**
     * An empty map becomes a single point for the benchmark passed in the navigation arguments.
     * Its key is the value getUnixDiff derives from that benchmark's date in timeZone, so the
     * chart and the text fields still show one value.
     */
    private fun refreshUi(data: Map<Int, UserBenchmark>, timeZone: TimeZone = TimeZone.currentSystemDefault()) {
        // Without chart data, fall back to the benchmark passed in the navigation arguments
        val dataWithOnlyLastSelection =
            data.ifEmpty {
                mapOf(navArgs.userBenchmark.dateInstant.getUnixDiff(timeZone) to navArgs.userBenchmark)
            }
        val lineColor = color(R.color.primary_light)
        binding.apply {
            // The chart is shown only here, after a Result, and the whole widget takes the
            // primary_light colour.
            setChartVisibility(true)
            setColors(lineColor)
            updateData(dataWithOnlyLastSelection, lineColor)
        }
    }

    private fun FragmentUserBenchmarksChartBinding.setChartVisibility(isChartVisible: Boolean) {
        chartMarker.isVisible = isChartVisible
        layoutChart.isVisible = isChartVisible
    }

    private fun FragmentUserBenchmarksChartBinding.setColors(lineColor: Int) {
        chartMarker.setColor(lineColor)
        txtValue.setTextColor(lineColor)
        txtDate.setTextColor(lineColor)
        // A new marker view is created on every refresh so it uses the current line colour.
        chart.marker = ChartMarkerView(requireContext(), lineColor)
    }

    private fun setupObserver() {
        // The collection starts when the view lifecycle is started and is tied to the view, not to
        // the fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chartDataStateFlow.collect { chartDataFlow ->
                when (chartDataFlow) {
                    is LoadStatus.Idle, is LoadStatus.Result -> {
                        showContentView()
                    }

                    is LoadStatus.Loading -> {
                        showLoadingView()
                    }

                    is LoadStatus.Unauthorised -> {
                        // This only asks the host activity to re-login, and only when that
                        // activity is a BaseActivity; the visible view state stays unchanged.
                        onUnauthorized()
                    }

                    is LoadStatus.Error, is LoadStatus.NotFound -> {
                        // The retry listener is reassigned each time, so only one click handler
                        // calls onRetry.
                        showErrorView {
                            onRetry()
                        }
                    }
                }
                if (chartDataFlow is LoadStatus.Result) {
                    refreshUi(chartDataFlow.data)
                }
            }
        }
    }

    /**
     * The action bar title is the benchmark title from the navigation arguments, and the home
     * button is shown as a close icon.
     */
    private fun FragmentUserBenchmarksChartBinding.setupToolbar(controller: AppCompatActivity) {
        controller.setSupportActionBar(toolbar)

        controller.supportActionBar?.title = navArgs.userBenchmark.benchmarkTitle
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        controller.setHomeAsCloseBlack()
    }

    private fun showContentView() {
        binding.layoutContent.showView()
    }

    private fun showErrorView(onRetry: () -> Unit) {
        binding.viewError.apply {
            btnRetry.setOnClickListener {
                onRetry()
            }

            root.showView()
        }
    }

    private fun showLoadingView() {
        binding.viewLoading.root.showView()
    }

    /**
     * The receiver must be a direct child of layoutViewState, or every child ends up hidden.
     * isInvisible keeps the hidden siblings' layout space.
     */
    private fun View.showView() {
        binding.layoutViewState.children.forEach {
            it.isInvisible = it != this
        }
    }

    /**
     * The first highlight sits at the largest x, which is the latest day, on data set 0. Its y is
     * the data's overall maximum. The highlight is passed to the chart with the listener enabled,
     * and updateHighlight is also called directly.
     */
    private fun FragmentUserBenchmarksChartBinding.updateData(data: Map<Int, UserBenchmark>, lineColor: Int) {
        val daysToShow = resources.getInteger(com.beltelio.shared.R.integer.daysToShowOnChart)

        val lineChartData: LineData = UserBenchmarksChartLineData(data, navArgs.userBenchmark.benchmarkTitle, lineColor)

        chart.data = lineChartData

        val highlight = Highlight(lineChartData.xMax, lineChartData.yMax, 0)
        chart.highlightValue(highlight, true)
        updateHighlight(highlight)

        // Widens the x range by one day on each side, so with days 100 to 130 the axis runs from
        // 99 to 131.
        chart.xAxis.axisMaximum = lineChartData.xMax + 1
        chart.xAxis.axisMinimum = lineChartData.xMin - 1

        // Leaves ten units of headroom above the top point, so a maximum of 52 gives an axis top
        // of 62. The minimum stays at zero from createChart.
        chart.axisLeft.axisMaximum = lineChartData.yMax + 10

        // Resets any earlier zoom, then limits the viewport to daysToShow days and scrolls toward
        // the latest day.
        chart.fitScreen()

        chart.setVisibleXRangeMaximum(daysToShow.toFloat())

        chart.xAxis.setLabelCount(daysToShow)

        chart.moveViewToX(lineChartData.xMax)

        chart.notifyDataSetChanged()

        // Lift the visible range limit again after the initial viewport has been set
        chart.setVisibleXRangeMaximum(-1f)
    }

    /**
     * Looks up the entry at the highlighted x in the highlighted data set. Every entry's data must
     * be a UserBenchmark, otherwise the cast throws.
     */
    private fun FragmentUserBenchmarksChartBinding.updateHighlight(highlight: Highlight) {
        val lineDataSetIndex = highlight.dataSetIndex
        val xValue = highlight.x

        val data = ((chart.data as LineData)
            .getDataSetByIndex(lineDataSetIndex) as ILineDataSet)
            .getEntryForXValue(xValue, 100000f).data as UserBenchmark

        txtValue.text = data.unit.stringInCurrentUnits
        // x values are days since the epoch; 86_400_000 is the number of milliseconds in a day
        txtDate.text = Instant.fromEpochMilliseconds(xValue.toInt() * 86_400_000L)
            .toLocalDate(TimeZone.UTC).getFullDateFormatted(App.systemLocale)
    }

    override fun onResume() {
        super.onResume()

        // Because the provider is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(homeMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Data is requested on every resume with false. onRetry and refresh pass true for the same
        // benchmark id.
        viewModel.loadChartData(false, navArgs.userBenchmark.benchmarkId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setupToolbar(activity as AppCompatActivity)
            createChart()
        }
        // The observer starts after the chart is configured, so a Result never reaches a chart
        // that has not been set up.
        setupObserver()
    }

    /**
     * A public entry point that requests the same reload as the retry button.
     */
    fun refresh() {
        viewModel.loadChartData(true, navArgs.userBenchmark.benchmarkId)
    }
}

/*
 * Shows a line chart of one kind of vital measurement, picked by the navigation argument, and
 * keeps the screen in step with a view model's load states. onViewCreated sets up the toolbar,
 * chart styling, observers, empty-state view and menu providers, and onResume asks the view model
 * to reload. Each LoadStatus on chartLiveData picks which child of layoutViewState is visible and,
 * for a Result, redraws the chart. Both a user's point selection and the default highlight set
 * after each redraw go through updateHighlight, which fills the value and date texts. A separate
 * visibility stream swaps the chart for the empty-state layout.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.chart.ChartMarkerView
import com.beltelio.presentation.common.chart.DayAxisValueFormatter
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.cardType
import com.beltelio.presentation.common.extensions.getCardColor
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.getTitle
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.extensions.getUnit
import com.beltelio.presentation.common.menuprovider.EditMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.profile.VitalMeasurementChartLineData
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentVitalMeasurementChartBinding
import de.beltelio.app.beltelio.databinding.IncludeProfileNoDataBinding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

@Suppress("TooManyFunctions")
class VitalMeasurementChartFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_vital_measurement_chart) {
    private val viewModel: VitalMeasurementChartViewModel by viewModel { provideVitalMeasurementChartViewModel() }

    private val navArgs: VitalMeasurementChartFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentVitalMeasurementChartBinding::bind)
    /**
     * Tapping the edit action opens the add-measurement screen; setupObserver turns this
     * provider's visibility and edit-mode flags on or off from each load status.
     */
    private val editMenuProvider = EditMenuProvider { navigateToAddVitalMeasurement() }

    /**
     * Read from the navigation arguments on every access, so it always matches the arguments this
     * fragment was opened with.
     */
    private val cardType: VitalMeasurementCardType
        get() = navArgs.cardType

    private fun createChart(binding: FragmentVitalMeasurementChartBinding) {
        // setup description
        binding.chart.description = Description().apply { text = "" }
        binding.chart.setNoDataText("")

        with(binding.chart) {
            setDrawGridBackground(false)
            xAxis.apply {
                setDrawGridLines(true)
                position = XAxis.XAxisPosition.TOP
                setDrawAxisLine(false)
                setAvoidFirstLastClipping(true)
                valueFormatter = DayAxisValueFormatter()
                // Together with the day-based formatter, a granularity of 1 keeps x labels on
                // whole units, so the same day is not labelled twice when zoomed in.
                granularity = 1f
            }

            axisLeft.apply {
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                valueFormatter = DefaultAxisValueFormatter(0)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLimitLinesBehindData(false)
                granularity = 1f
                // Pins the y axis at zero, so bars of the line's height are read against a fixed
                // baseline rather than the smallest value.
                axisMinimum = 0f
            }
            axisRight.isEnabled = false

            // enable touch gestures
            setDrawMarkers(true)
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleXEnabled(true)
            // Only horizontal zoom is allowed, so the user can stretch time while the y range set
            // in updateData stays fixed.
            setScaleYEnabled(false)
            setPinchZoom(false)
            legend.isEnabled = false
            setExtraLeftOffset(10f)
            setExtraRightOffset(30f)
            // A tapped point updates the value and date texts; deselecting keeps the texts of the
            // last selection.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, highlight: Highlight) {
                    updateHighlight(binding, highlight)
                }

                override fun onNothingSelected() {
                    // do nothing
                }
            })
            // Fades the chart view toward full opacity; this is only visible if the view starts
            // below alpha 1.
            animate().alpha(1f).setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    private fun navigateToAddVitalMeasurement() {
        findNavController().navigate(
            VitalMeasurementChartFragmentDirections.toAddVitalMeasurement(cardType)
        )
    }

    /**
     * Unlike onResume, a retry asks the view model to show the loading state.
     */
    internal fun onRetry() {
        viewModel.loadChartData(cardType, showLoading = true)
    }

    /**
     * Re-login is only requested when the host is a BaseActivity; any other host ignores the
     * unauthorised state.
     */
    private fun onUnauthorized() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).askForReLogin()
        }
    }

    /**
     * The colour comes from the card type of the map's first value. An empty map returns early and
     * leaves the chart and colours unchanged.
     */
    private fun refreshUi(data: Map<Int, VitalMeasurement>) {
        val firstValue = data.values.firstOrNull()
        val cardType = firstValue?.cardType ?: return
        val color = cardType.getCardColor(requireContext())
        setColors(binding, color)

        updateData(binding, data, color)
    }

    private fun setChartVisibility(
        binding: FragmentVitalMeasurementChartBinding,
        isChartVisible: Boolean
    ) {
        // The empty-state layout and the chart parts are always shown in opposite states.
        binding.layoutNoMeasurements.root.isVisible = isChartVisible.not()
        binding.chartMarker.isVisible = isChartVisible
        binding.layoutChart.isVisible = isChartVisible
    }

    private fun setColors(binding: FragmentVitalMeasurementChartBinding, color: Int) {
        // SetupMarker
        binding.chartMarker.setColor(color)
        binding.txtValue.setTextColor(color)
        binding.txtDate.setTextColor(color)
        // A new marker view is made on each refresh so it carries the current colour.
        val markerView = ChartMarkerView(requireContext(), color)
        binding.chart.marker = markerView
    }

    private fun setupNoDataUi(binding: IncludeProfileNoDataBinding) {
        binding.txtNoDataTitle.setText(R.string.profile_measurements_empty_title)
        binding.txtNoDataDescription.setText(R.string.profile_measurements_empty_description)
        Draw.loadVector(R.drawable.ic_no_data)
            .colorRes(de.beltelio.app.beltelio.R.color.gray_medium)
            .into(binding.imgNoData)
        binding.btnNoData.setText(R.string.profile_measurements_empty_button)
        binding.btnNoData.setOnClickListener { navigateToAddVitalMeasurement() }
    }

    private fun setupObserver() {
        viewModel.chartLiveData.observe(viewLifecycleOwner) { status ->
            val hasData = status is LoadStatus.Result && status.data.isNotEmpty()
            editMenuProvider.isMenuVisible = hasData
            editMenuProvider.isInEditMode = hasData.not()
            requireActivity().invalidateOptionsMenu()

            when (status) {
                is LoadStatus.Idle, is LoadStatus.Result -> showContentView()
                is LoadStatus.Loading -> showLoadingView()
                is LoadStatus.Unauthorised -> onUnauthorized()
                is LoadStatus.Error, is LoadStatus.NotFound -> showErrorView { onRetry() }
            }

            // Runs after the content view has been made visible, so the chart is drawn into the
            // visible layout.
            if (status is LoadStatus.Result) {
                refreshUi(status.data)
            }
        }

        viewModel.isChartVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
            setChartVisibility(binding, isVisible)
            // The menu is rebuilt again because the chart's visibility changed.
            activity?.invalidateOptionsMenu()
        }
    }

    private fun setupToolbar(binding: FragmentVitalMeasurementChartBinding, controller: AppCompatActivity) {
        controller.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.title = cardType.getTitle(requireContext())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHomeAsCloseBlack()
        }
    }

    private fun showContentView() = showView(binding.layoutContent)

    private fun showErrorView(onRetry: () -> Unit) {
        binding.apply {
            viewError.btnRetry.setOnClickListener { onRetry() }
            showView(viewError.root)
        }
    }

    private fun showLoadingView() = showView(binding.viewLoading.root)

    /**
     * Non-matching children become INVISIBLE, not GONE, so they keep their layout space while
     * hidden.
     */
    private fun showView(view: View) = binding.layoutViewState.children.forEach { child ->
        child.visibility = if (child == view) View.VISIBLE else View.INVISIBLE
    }

    private fun updateData(
        binding: FragmentVitalMeasurementChartBinding,
        data: Map<Int, VitalMeasurement>,
        color: Int
    ) {
        // Number of x units shown at once when the chart first opens.
        val itemsToShow = resources.getInteger(R.integer.daysToShowOnChart)
        val title: String = cardType.getTitle(binding.root.context)
        // create a dataset and give it a type
        val chartData = VitalMeasurementChartLineData(data, title, color)
        binding.chart.data = chartData
        // Here we're setting the highlight to the last value
        val xValue = chartData.xMax
        val yValue = chartData.yMax
        val highlight = Highlight(xValue, yValue, 0)
        binding.chart.highlightValue(highlight, true)
        updateHighlight(binding, highlight)

        // One unit of padding on each side of x and ten above the top value. For example, xMin
        // 19000, xMax 19010 and yMax 82.5 give an x axis of 18999 to 19011 and a y maximum of
        // 92.5.
        binding.chart.xAxis.axisMaximum = chartData.xMax + 1
        binding.chart.xAxis.axisMinimum = chartData.xMin - 1
        binding.chart.axisLeft.axisMaximum = chartData.yMax + 10
        // Resets any earlier zoom before the visible range is limited again.
        binding.chart.fitScreen()

        // Maximum visibleRange for x axes
        binding.chart.setVisibleXRangeMaximum(itemsToShow.toFloat())
        binding.chart.xAxis.labelCount = itemsToShow
        binding.chart.moveViewToX(chartData.xMax)
        binding.chart.notifyDataSetChanged()
        // reset maximum visibleRange
        binding.chart.setVisibleXRangeMaximum(-1f)
    }

    /**
     * Screen name used for tracking; HEIGHT has no name and yields an empty string.
     */
    fun getTrackingName(): String {
        return when (cardType) {
            VitalMeasurementCardType.WEIGHT -> "profile_weight"
            VitalMeasurementCardType.WAIST -> "profile_waist"
            VitalMeasurementCardType.HIPS -> "profile_hips"
            VitalMeasurementCardType.THIGHS -> "profile_thighs"
            VitalMeasurementCardType.HEIGHT -> ""
        }
    }

    /**
     * Reloads on every resume without the loading state, so data added on the add-measurement
     * screen appears on return.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView()
        viewModel.loadChartData(cardType, showLoading = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setupToolbar(binding = this, controller = activity as AppCompatActivity)
            createChart(this)
            setupObserver()
            setupNoDataUi(layoutNoMeasurements)

            val closeMenuProvider = HomeMenuProvider { findNavController().navigateUp() }
            // Just to back up one level in the navigation structure.
            requireActivity().addMenuProvider(editMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
            requireActivity().addMenuProvider(closeMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateHighlight(
        binding: FragmentVitalMeasurementChartBinding,
        highlight: Highlight
    ) {
        val dataSetIndex = highlight.dataSetIndex
        val xValue = highlight.x
        // The entry is found by x in the highlighted data set. This relies on each entry carrying
        // a VitalMeasurement as its data; the cast fails otherwise.
        val value = (binding.chart.data as LineData)
            .getDataSetByIndex(dataSetIndex)
            .getEntryForXValue(xValue, 100_000f)
            .data as VitalMeasurement
        // The value text is the measurement formatted in the current unit system.
        binding.txtValue.text = value.getUnit().stringInCurrentUnits
        // X values are whole days since the epoch, so they are multiplied by 86,400,000 ms per
        // day. For example, x = 19000 gives 1,641,600,000,000 ms, which is then shown as its date in
        // UTC, like the axis labels. toInt() drops any fractional part of x.
        val date = Instant.fromEpochMilliseconds(xValue.toInt() * 86_400_000L)
            .toLocalDate(TimeZone.UTC)
            .getFullDateFormatted(App.systemLocale)
        binding.txtDate.text = date
    }
}

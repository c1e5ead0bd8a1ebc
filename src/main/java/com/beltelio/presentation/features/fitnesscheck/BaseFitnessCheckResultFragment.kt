/*
 * Renders a fitness-check report: the reached level and its date, a motivation text, a chart view
 * with a legend row, and a list that compares each step's current score with the previous one as
 * progress bars. Subclasses supply colours, the button label and two display flags through
 * abstract getters that are read while drawing. refreshUI is the entry point. With a non-null
 * report it recolours the fixed views, fills the texts, sets the list adapter and finally calls
 * setupChart, which highlights the reached level, replaces any earlier chart view and rebuilds the
 * legends from that chart.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.core.extensions.toColorInteger
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.data.entities.FitnessCheckLegend
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.network.NetworkCallFragment
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.common.FitnessCheckScore
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckProgramReportV1Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckStepReportV1Dto

import kotlinx.android.synthetic.main.fragment_fitness_check_result.*
import kotlinx.android.synthetic.main.item_fitness_check_result_bottom.view.*
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

import kotlin.math.roundToInt

/**
 * Base fragment showing the result of a fitness check.
 */

abstract class BaseFitnessCheckResultFragment<CONTROLLER : AppCompatActivity> :
    NetworkCallFragment<CONTROLLER>() {

    /**
     * Read on each refresh for most labels, every legend text and each step title.
     */
    abstract fun getTextColor(): Int

    /**
     * Background colour of the four level divider lines.
     */
    abstract fun getBaseLineColor(): Int

    abstract fun getLineColor(): Int

    abstract fun getIconColor(): Int

    /**
     * Treated as a string resource id, since it is passed to btnNext.setText.
     */
    abstract fun getLabelButton(): Int

    /**
     * Controls only whether txtLastDate is visible; its text is filled either way.
     */
    protected abstract fun getShowLastDate(): Boolean

    /**
     * When true, the previous-score bars are shaded with a translucent black overlay; when false,
     * with a translucent white one.
     */
    abstract fun getDarkPreviousBar(): Boolean

    override fun getViewLayoutId() = R.layout.fragment_fitness_check_result

    /**
     * Resets all four level labels to the text colour. It runs before setupChart, so only the
     * newly reached level ends up highlighted even if an earlier report highlighted a different
     * one.
     */
    private fun changeColors() {
        txtYourLevelIs.setTextColor(getTextColor())
        txtLastDate.setTextColor(getTextColor())
        txtMotivation.setTextColor(getTextColor())
        txtChartTitle.setTextColor(getTextColor())

        lineLevelExpert.setBackgroundColor(getBaseLineColor())
        lineLevelAdvanced.setBackgroundColor(getBaseLineColor())
        lineLevelMedium.setBackgroundColor(getBaseLineColor())
        lineLevelBeginner.setBackgroundColor(getBaseLineColor())

        txtLevelExpert.setTextColor(getTextColor())
        txtLevelAdvanced.setTextColor(getTextColor())
        txtLevelMedium.setTextColor(getTextColor())
        txtLevelBeginner.setTextColor(getTextColor())
    }

    private fun setupChart(fitnessCheckReport: FitnessCheckReportV1Dto) {
        // Any score other than expert, advanced or medium falls to the beginner label.
        val textView = when (fitnessCheckReport.target.qualitativeScore) {
            FitnessCheckScore.EXPERT -> txtLevelExpert
            FitnessCheckScore.ADVANCED -> txtLevelAdvanced
            FitnessCheckScore.MEDIUM -> txtLevelMedium
            else -> txtLevelBeginner
        }

        textView.setTextColor(requireContext().color(R.color.primary))

        (layoutChartContainer.childCount - 1 downTo 0)
            .filter { layoutChartContainer.getChildAt(it) is FitnessCheckResultChartView }
            .forEach { layoutChartContainer.removeViewAt(it) }
        // Earlier chart views were removed just above, walking indices from the end so that each
        // removal does not shift the children still to be checked; other children of the container
        // stay.
        val fitnessCheckResultChartView =
            FitnessCheckResultChartView(this, fitnessCheckReport).apply {
                layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }

        // The limit line sits at half the expert label's height as declared in its layout params,
        // not a measured height.
        fitnessCheckResultChartView.setLimitLineY((txtLevelExpert.layoutParams as ConstraintLayout.LayoutParams).height / 2)

        layoutChartContainer.addView(fitnessCheckResultChartView)

        // Legends are read from the chart view just built, so they match the report now on screen.
        setupLegends(fitnessCheckResultChartView.legends)
    }


    /**
     * Clears the legend row and adds one text view per legend, with the legend's tinted icon on
     * the left at fitness_check_icon_size square.
     */
    private fun setupLegends(items: List<FitnessCheckLegend>) {
        val iconSize = resources.getDimensionPixelSize(R.dimen.fitness_check_icon_size)
        layoutLegends.removeAllViews()

        // Loaded once and reused for every legend view.
        val fontGuillonDemi = ResourcesCompat.getFont(App.context, R.font.guillon_demi)

        items.forEach { fitnessCheckLegend ->
            TextView(context).apply {

                typeface = fontGuillonDemi
                text = fitnessCheckLegend.text

                // setCompoundDrawables draws the drawable at its own bounds, so they must be set
                // here for the icon to get its size.
                fitnessCheckLegend.icon.setBounds(0, 0, iconSize, iconSize)

                // SRC_ATOP keeps the icon's shape and alpha but replaces its colour; the filter is
                // set on the legend's own drawable object.
                fitnessCheckLegend.icon.setColorFilter(fitnessCheckLegend.color, PorterDuff.Mode.SRC_ATOP)

                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.spacing_4) // Padding between drawable and text
                setCompoundDrawables(
                    fitnessCheckLegend.icon,
                    null,
                    null,
                    null
                ) // Set the drawable on the left
                // Each legend wraps its text, fills the row height and leaves spacing_16 on its
                // right before the next legend.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).also { params ->
                    params.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.spacing_16), 0)
                }
                setTextColor(getTextColor())
                // getDimension already returns pixels, so the unit has to be COMPLEX_UNIT_PX; a
                // scaled unit would scale the size a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_12))
                gravity = Gravity.CENTER_VERTICAL
            }.let { textView ->
                layoutLegends.addView(textView)
            }
        }
    }

    /**
     * Calling this again rebuilds the adapter, the chart and the legends instead of updating them
     * in place.
     */
    protected fun refreshUI(fitnessCheckReport: FitnessCheckReportV1Dto?) {
        fitnessCheckReport?.let { report ->

            changeColors()

            btnNext.setText(getLabelButton())

            listChart.apply {
                // A new layout manager and adapter are set on every refresh; previous can be null
                // when there is no earlier check.
                layoutManager = LinearLayoutManager(context)
                adapter = BottomGraphAdapter(report.target, report.previous)
            }

            txtMotivation.text = report.description
            // Inside let, fitnessCheckReport and report are the same non-null object; the title is
            // looked up from the score's string form.
            txtLevel.text =
                getFitnessCheckLevelTitleStr(fitnessCheckReport.target.qualitativeScore.toString())
            // target.date is epoch milliseconds, turned into a local date in the device's current
            // time zone and formatted with the app locale; for example, a late-evening UTC
            // timestamp can show the next day in a zone east of UTC.
            txtLastDate.text = report.target.date.run {
                Instant.fromEpochMilliseconds(this)
            }.toLocalDate(TimeZone.currentSystemDefault()).getFullDateFormatted(App.systemLocale)

            txtLastDate.visibility = if (getShowLastDate()) View.VISIBLE else View.GONE

            setupChart(report)
        }
    }

    /**
     * Declared inner so that it and its holders can use the fragment's colour getters and
     * requireContext.
     */
    protected inner class BottomGraphAdapter(
        private val current: FitnessCheckProgramReportV1Dto,
        private val previous: FitnessCheckProgramReportV1Dto?
    ) :
        RecyclerView.Adapter<BottomGraphAdapter.BottomGraphViewHolder>() {

        /**
         * Rows follow the current steps. The previous report is indexed by the same position; a
         * row past its steps shows no previous bar.
         */
        override fun getItemCount(): Int =
            current.steps.size

        override fun onBindViewHolder(holder: BottomGraphViewHolder, position: Int) {
            holder.bindData(current.steps[position], position)
        }

        /**
         * Each holder receives the previous report when it is created; the position given to
         * bindData selects which of its steps to show.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomGraphViewHolder =
            BottomGraphViewHolder(parent, previous)

        inner class BottomGraphViewHolder(
            parent: ViewGroup,
            private val previous: FitnessCheckProgramReportV1Dto?
        ) : InflatedViewHolder.LegacyViewHolder<FitnessCheckStepReportV1Dto>(
            parent, R.layout.item_fitness_check_result_bottom
        ) {

            // Colours the fill layer of the bar and sets the bar to a 0 to 4 scale from the step
            // score.
            private fun prepareProgressBar(
                report: FitnessCheckStepReportV1Dto,
                progressBar: ProgressBar,
                isPrimary: Boolean,
                tintProgressDark: Boolean
            ) {
                (progressBar.progressDrawable as? LayerDrawable)?.let { progressDrawable ->
                    val clipDrawable = progressDrawable.getDrawable(2)

                    // The fill is the layer at index 2. If the progress drawable is not a
                    // LayerDrawable, colouring is skipped, but max and progress are still set
                    // below. A previous bar gets black_10 or white_30 composited over the step
                    // colour, so it shows as a darker or lighter shade of the same hue; the
                    // current bar uses the step colour unchanged.
                    val progressColor = report.color.toColorInteger().let { progressColor ->
                        if (!isPrimary) {
                            if (tintProgressDark) {
                                ColorUtils.compositeColors(
                                    requireContext().color(R.color.black_10),
                                    progressColor
                                )
                            } else {
                                ColorUtils.compositeColors(
                                    requireContext().color(R.color.white_30),
                                    progressColor
                                )
                            }

                        } else {
                            progressColor
                        }
                    }

                    // The layer is then rewrapped in a horizontal ClipDrawable anchored at the
                    // start, so the colour fills from the left in proportion to progress.
                    clipDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_OVER)
                    progressDrawable.setDrawableByLayerId(
                        progressDrawable.getId(2),
                        ClipDrawable(clipDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                    )

                    progressBar.progressDrawable = progressDrawable
                }

                // Scores are shown on a 0 to 4 scale, and roundToInt rounds ties upward: a score
                // of 2.5 gives progress 3 of 4, and 3.4 gives 3.
                progressBar.max = 4
                progressBar.progress = report.score.roundToInt()
            }

            // The title always comes from the current step. The current bar is always drawn, while
            // the previous bar is drawn only when the previous report has a step at the same
            // position.
            override fun bindData(data: FitnessCheckStepReportV1Dto, position: Int) {
                with(itemView) {
                    txtProgressTitle.setTextColor(getTextColor())
                    txtProgressTitle.text = data.title

                    // Set on every bind because recycled holders may still show the bar from an
                    // earlier row.
                    val previousStep = previous?.steps?.getOrNull(position)
                    progressPrevious.visibility = if (previousStep != null) View.VISIBLE else View.GONE

                    prepareProgressBar(
                        data,
                        progressCurrent,
                        isPrimary = true,
                        tintProgressDark = false
                    )

                    // Steps are paired by list index only, not by title or any id, so both reports
                    // must list their steps in the same order for the comparison to line up.
                    previousStep?.let {
                        prepareProgressBar(
                            it,
                            progressPrevious,
                            isPrimary = false,
                            tintProgressDark = getDarkPreviousBar()
                        )
                    }
                }
            }
        }
    }
}

/*
 * Holds the views of a program details description and fills them from a ProgramV1Dto. At
 * construction it caches font metrics, dimension values and line limits, which
 * ProgramDetailPresenter reads to set spacing and margins. bindData writes the title, subtitle,
 * body, equipment and breakdown percentages. A pre-draw listener then trims the title and body
 * line counts across several layout passes until the subtitle fits, and removes itself once
 * nothing more changes.
 */
package com.beltelio.presentation.features.program

import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.beltelio.common.extensions.cleanedUpTools
import com.beltelio.common.transformers.toModel
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.resources.getLevelTitleStr

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProgramDescriptionBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramDetailViewHolder(private val binding: ItemProgramDescriptionBinding) : Presenter.ViewHolder(binding.root) {
    /**
     * These line limits come from resources, and the pre-draw listener applies them: the min limit
     * is used when the title wraps, the max limit otherwise.
     */
    private val bodyMaxLines: Int
    private val bodyMinLines: Int
    /**
     * The field is non-null exactly while a listener is registered, which keeps addPreDrawListener
     * from adding a second one.
     */
    private var mPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * The metrics come from a fresh Paint that uses the view's text size and typeface, so they
     * match the text as drawn without needing a layout pass.
     */
    val titleFontMetricsInt = getFontMetricsInt(binding.txtTitle)
    val subtitleFontMetricsInt = getFontMetricsInt(binding.txtSubtitle)
    val bodyFontMetricsInt = getFontMetricsInt(binding.txtBody)

    /**
     * Adding the negative ascent turns the baseline distance into a top margin: a baseline
     * dimension of 44 and an ascent of -30 give a margin of 14.
     */
    val titleMargin = binding.dimen(R.dimen.lb_details_description_title_baseline) + titleFontMetricsInt.ascent
    val underTitleBaselineMargin = binding.dimen(R.dimen.lb_details_description_under_title_baseline_margin)
    val underSubtitleBaselineMargin = binding.dimen(R.dimen.lb_details_description_under_subtitle_baseline_margin)
    val titleLineSpacing = binding.dimen(R.dimen.lb_details_description_title_line_spacing)
    val bodyLineSpacing = binding.dimen(R.dimen.lb_details_description_body_line_spacing)
    /**
     * The limit is read from the inflated layout before any trimming, so the presenter can reset
     * the title to it on every bind.
     */
    val titleMaxLines: Int

    init {
        bodyMaxLines = view.resources.getInteger(R.integer.lb_details_description_body_max_lines)
        bodyMinLines = view.resources.getInteger(R.integer.lb_details_description_body_min_lines)
        titleMaxLines = binding.txtTitle.maxLines
        // Each layout change re-arms the fitting pass; the call does nothing if a listener is
        // already waiting.
        binding.txtTitle.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> addPreDrawListener() }
    }

    /**
     * Joins the goal name, the level title and the duration with " / ", using the infinity sign in
     * place of weeks for continuous programs.
     */
    private fun createSubtitle(programV1Dto: ProgramV1Dto): String {
        val sb = StringBuilder()
        sb.append(programV1Dto.goal.name).append(" / ").append(programV1Dto.getLevelTitleStr()).append(" / ")
        if (!programV1Dto.continuous) {
            // The plural is chosen by durationWeeks.toInt(), while the raw value is passed as the
            // format argument.
            sb.append(
                view.resources.getQuantityString(
                    com.beltelio.shared.R.plurals.weeks,
                    programV1Dto.durationWeeks.toInt(),
                    programV1Dto.durationWeeks
                )
            )
        } else {
            sb.append("\u221e")
        }
        return sb.toString()
    }

    private fun getFontMetricsInt(textView: TextView): Paint.FontMetricsInt {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        return paint.fontMetricsInt
    }

    /**
     * A null value is shown as 0, formatted as "%d%%" with App.systemLocale, so null becomes "0%".
     */
    private fun showBreakdownValue(textView: TextView, label: TextView, value: Int?) {
        val safeValue = value ?: 0
        textView.text = String.format(App.systemLocale, "%d%%", safeValue)
        if (!showBreakdownEmptyValues()) {
            if (safeValue != 0) {
                textView.visibility = View.VISIBLE
                label.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
                label.visibility = View.GONE
            }
        }
    }

    private fun showBreakdownEmptyValues(): Boolean {
        return true
    }

    /**
     * Each pass changes at most one limit and returns false, which cancels that frame so layout
     * runs again with the new limit. Only when both checks pass does the listener remove itself
     * and allow drawing. For example, a three-line title whose subtitle starts below the view's
     * bottom first drops to two lines, then the next pass checks again.
     */
    internal fun addPreDrawListener() {
        if (mPreDrawListener != null) {
            return
        }

        mPreDrawListener = ViewTreeObserver.OnPreDrawListener {
            // If the subtitle is cut off, show one line less of the title.
            if (binding.txtSubtitle.visibility == View.VISIBLE &&
                binding.txtSubtitle.top > view.height &&
                binding.txtTitle.lineCount > 1
            ) {
                binding.txtTitle.maxLines = binding.txtTitle.lineCount - 1
                // Wait for the next predraw will calculate correct layout params.
                return@OnPreDrawListener false
            }

            // The body gets bodyMinLines when the title wraps to more than one line, and
            // bodyMaxLines otherwise.
            if (binding.txtBody.maxLines !=
                (if (binding.txtTitle.lineCount > 1) bodyMinLines else bodyMaxLines)
            ) {
                binding.txtBody.maxLines = if (binding.txtTitle.lineCount > 1) bodyMinLines else bodyMaxLines
                // Wait for the next predraw will calculate correct layout params.
                return@OnPreDrawListener false
            }

            removePreDrawListener()
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(mPreDrawListener)
    }

    /**
     * Continuous programs hide the equipment and breakdown sections, and only non-continuous ones
     * fill and show them, so every bind sets both visibilities.
     */
    internal fun bindData(programV1Dto: ProgramV1Dto) {
        val txtTitle = binding.txtTitle
            if (!programV1Dto.continuous) {
            txtTitle.text = programV1Dto.title
            binding.txtSubtitle.text = createSubtitle(programV1Dto)
            binding.txtBody.text = programV1Dto.description
            binding.layoutEquipment.visibility = View.VISIBLE
            binding.layoutBreakdown.visibility = View.VISIBLE
            val tools = programV1Dto.tools.map { it.toModel() }
            // The fold joins the tool names with ", " and adds the separator only after the first
            // name; an empty list gives empty text.
            binding.txtEquipment.text = tools.cleanedUpTools.map { it.name }.fold(StringBuilder()) { acc, s ->
                if (acc.isNotEmpty()) acc.append(", ")
                acc.append(s)
                acc
            }
            showBreakdownValue(binding.txtStrength, binding.lblStrength, programV1Dto.strength)
            showBreakdownValue(binding.txtCardio, binding.lblCardio, programV1Dto.cardio)
            showBreakdownValue(binding.txtCoordination, binding.lblCoordination, programV1Dto.coordination)
            showBreakdownValue(binding.txtMobility, binding.lblMobility, programV1Dto.mobility)
        } else {
            txtTitle.text = programV1Dto.title
            binding.txtSubtitle.text = view.resources.getString(com.beltelio.shared.R.string.as_long_as_you_like)
            binding.txtBody.text = programV1Dto.description
            binding.layoutBreakdown.visibility = View.GONE
            binding.layoutEquipment.visibility = View.GONE
        }
    }

    /**
     * Removing the listener clears the field, so a later attach or layout change can register a
     * fresh one.
     */
    internal fun removePreDrawListener() {
        if (mPreDrawListener != null) {
            view.viewTreeObserver.removeOnPreDrawListener(mPreDrawListener)
            mPreDrawListener = null
        }
    }
}

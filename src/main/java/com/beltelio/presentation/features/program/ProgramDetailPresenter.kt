/*
 * Lays out the text block of a leanback details row that describes one program. The holder first
 * fills the texts through bindData. The presenter then hides each empty TextView and sets line
 * spacing and top margins, so that baselines sit at fixed distances from the nearest visible text
 * above. Attaching the view registers the holder's pre-draw listener, and detaching it removes the
 * listener again.
 */
package com.beltelio.presentation.features.program

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import de.beltelio.app.beltelio.databinding.ItemProgramDescriptionBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramDetailPresenter : Presenter() {

    /**
     * The view must use MarginLayoutParams, because the cast throws otherwise; assigning
     * layoutParams back is what requests a new layout with the new margin.
     */
    private fun setTopMargin(textView: TextView, topMargin: Int) {
        val lp = textView.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargin
        textView.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProgramDetailViewHolder(ItemProgramDescriptionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // An unexpected holder or item type ends binding silently and leaves the view as it was.
        val vh = viewHolder as? ProgramDetailViewHolder ?: return
        val programV1Dto = item as? ProgramV1Dto ?: return
        vh.bindData(programV1Dto)
        // Each visibility check below reads the text that bindData has just set, so bindData must
        // run first.
        val binding = ItemProgramDescriptionBinding.bind(vh.view)

        if (TextUtils.isEmpty(binding.txtTitle.text)) {
            binding.txtTitle.visibility = View.GONE
        } else {
            binding.txtTitle.visibility = View.VISIBLE
            // The extra spacing is chosen so the final line height equals titleLineSpacing: with
            // spacing 40, lineHeight 30 and an existing extra of 2, the new extra is 12, and the
            // line height becomes 28 plus 12, which is 40.
            binding.txtTitle.setLineSpacing(
                vh.titleLineSpacing - binding.txtTitle.lineHeight + binding.txtTitle.lineSpacingExtra,
                binding.txtTitle.lineSpacingMultiplier
            )
            // This restores the layout's original limit, because the pre-draw listener may have
            // lowered maxLines on a previous bind.
            binding.txtTitle.maxLines = vh.titleMaxLines
        }
        setTopMargin(binding.txtTitle, vh.titleMargin)

        val subtitleEmpty = TextUtils.isEmpty(binding.txtSubtitle.text)
        if (subtitleEmpty) {
            binding.txtSubtitle.visibility = View.GONE
        } else {
            binding.txtSubtitle.visibility = View.VISIBLE
            if (binding.txtTitle.visibility == View.VISIBLE) {
                // Ascent is negative, so the margin is the baseline gap minus the subtitle's
                // ascent height and the title's descent: 50 + (-20) - 6 gives 24.
                setTopMargin(
                    binding.txtSubtitle,
                    vh.underTitleBaselineMargin + vh.subtitleFontMetricsInt.ascent - vh.titleFontMetricsInt.descent
                )
            } else {
                setTopMargin(binding.txtSubtitle, 0)
            }
        }

        if (TextUtils.isEmpty(binding.txtBody.text)) {
            binding.txtBody.visibility = View.GONE
        } else {
            binding.txtBody.visibility = View.VISIBLE
            binding.txtBody.setLineSpacing(
                vh.bodyLineSpacing - binding.txtBody.lineHeight + binding.txtBody.lineSpacingExtra,
                binding.txtBody.lineSpacingMultiplier
            )
            // The body's margin is measured from the nearest visible text above it, either the
            // subtitle or the title, and drops to 0 when both are gone.
            if (binding.txtSubtitle.visibility == View.VISIBLE) {
                setTopMargin(
                    binding.txtBody,
                    vh.underSubtitleBaselineMargin + vh.bodyFontMetricsInt.ascent - vh.subtitleFontMetricsInt.descent
                )
            } else if (binding.txtTitle.visibility == View.VISIBLE) {
                setTopMargin(
                    binding.txtBody,
                    vh.underTitleBaselineMargin + vh.bodyFontMetricsInt.ascent - vh.titleFontMetricsInt.descent
                )
            } else {
                setTopMargin(binding.txtBody, 0)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Nothing to do.
    }

    /**
     * The listener is added before the view draws, so the line-count adjustments run on its first
     * frame.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        (holder as? ProgramDetailViewHolder)?.addPreDrawListener()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        (holder as? ProgramDetailViewHolder)?.removePreDrawListener()
        super.onViewDetachedFromWindow(holder)
    }
}

/*
 * Lays out a recipe's title, subtitle and body in a leanback detail row. onBindViewHolder lets
 * RecipeDetailViewHolder fill the texts, hides each empty text view, and gives each visible one a
 * top margin that places its baseline at a set distance from the visible text above, using the
 * holder's font metrics. The title and body line spacing is rewritten so the line pitch matches
 * the holder's spacing values. Pre-draw listeners follow the window attach and detach lifecycle.
 */
package com.beltelio.presentation.features.recipe

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import de.beltelio.app.beltelio.databinding.ItemRecipeDescriptionBinding

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeDetailPresenter: Presenter() {

    /**
     * Reassigning the params makes the view request a new layout with the changed margin.
     */
    private fun setTopMargin(textView: TextView, topMargin: Int) {
        val marginLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = topMargin
        textView.layoutParams = marginLayoutParams
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Binding is skipped without error when the holder or the item has an unexpected type.
        val rowViewHolder = viewHolder as? RecipeDetailViewHolder?: return
        val recipe = item as? RecipeV1Dto?: return

        // This must run before the emptiness checks below, which read the texts it sets.
        rowViewHolder.bindData(recipe)
        val itemView = ItemRecipeDescriptionBinding.bind(rowViewHolder.view)

        val hasTitle = if (TextUtils.isEmpty(itemView.txtTitle.text)) {
            itemView.txtTitle.visibility = View.GONE
            false
        } else {
            itemView.txtTitle.visibility = View.VISIBLE

            // Extra spacing is set so the line pitch equals titleLineSpacing. For example,
            // lineHeight 40 that already includes extra 4, with a target of 48, gives new extra 48
            // - 40 + 4 = 12.
            itemView.txtTitle.setLineSpacing(
                rowViewHolder.titleLineSpacing - itemView.txtTitle.lineHeight + itemView.txtTitle.lineSpacingExtra,
                itemView.txtTitle.lineSpacingMultiplier
            )

            itemView.txtTitle.maxLines = rowViewHolder.titleMaxLines

            true
        }

        // This is applied even when the title is GONE, where it takes no space and so has no
        // effect.
        setTopMargin(itemView.txtTitle, rowViewHolder.titleMargin)

        /**
         * The top margin of the textView is derived from the baseline margin and the
         * FontMetricsInt of the texts around it. Without a title it is 0.
         *
         * Ascent is the distance from the baseline to the preferred top line of the text.
         * Descent is the distance from the baseline to the preferred  bottom of the text
         */
        val hasSubtitle = if (TextUtils.isEmpty(itemView.txtSubtitle.text)) {
            itemView.txtSubtitle.visibility = View.GONE
            false
        } else {
            itemView.txtSubtitle.visibility = View.VISIBLE

            if (hasTitle) {
                // Ascent is negative. For example, a margin of 30, subtitle ascent -20 and title
                // descent 8 give 30 - 20 - 8 = 2, so the baseline gap is 8 + 2 + 20 = 30.
                val topMargin = rowViewHolder.underTitleBaselineMargin + rowViewHolder.subtitleFontMetricsInt.ascent - rowViewHolder.titleFontMetricsInt.descent
                setTopMargin(itemView.txtSubtitle, topMargin)
            } else {
                // With no title above, the subtitle sits flush at the top.
                setTopMargin(itemView.txtSubtitle, 0)
            }

            true
        }

        /**
         * Ditto comments for title and subtitle
         */
        if (TextUtils.isEmpty(itemView.txtBody.text)) {
            itemView.txtBody.visibility = View.GONE
        } else {
            itemView.txtBody.visibility = View.VISIBLE

            itemView.txtBody.setLineSpacing(
                rowViewHolder.bodyLineSpacing - itemView.txtBody.lineHeight + itemView.txtBody.lineSpacingExtra,
                itemView.txtBody.lineSpacingMultiplier
            )

            // The margin is measured from the nearest visible text above, checked in order:
            // subtitle, then title, otherwise 0.
            if (hasSubtitle) {
                val topMargin = rowViewHolder.underSubtitleBaselineMargin + rowViewHolder.bodyFontMetricsInt.ascent - rowViewHolder.subtitleFontMetricsInt.descent
                setTopMargin(itemView.txtBody, topMargin)
            } else if (hasTitle) {
                // Only a title above the body: measure from the title's baseline.
                val topMargin = rowViewHolder.underTitleBaselineMargin + rowViewHolder.bodyFontMetricsInt.ascent - rowViewHolder.titleFontMetricsInt.descent
                setTopMargin(itemView.txtBody, topMargin)
            } else {
                setTopMargin(itemView.txtBody, 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return RecipeDetailViewHolder(parent)
    }

    /**
     * The listener is added only while attached and removed on detach, so it does not outlive the
     * attachment.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder?) {
        (holder as? RecipeDetailViewHolder?)?.addPreDrawListener()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        (holder as? RecipeDetailViewHolder?)?.removePreDrawListener()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Nothing is released here, because the next bind overwrites the texts, visibility and
     * margins.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

}

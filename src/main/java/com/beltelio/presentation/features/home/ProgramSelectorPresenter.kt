/*
 * Turns each Plan into a ProgramSelectorCardView with its goal colour and its logo loaded by
 * Glide. Creating a holder also sets the grid's item spacing from the card padding, so the parent
 * must be a VerticalGridView or the cast throws. Unbinding clears the image so a recycled card
 * never shows a stale logo.
 */
package com.beltelio.presentation.features.home

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import com.bumptech.glide.Glide
import com.beltelio.common.models.Plan

/**
 * Presents [Plan] items as [ProgramSelectorCardView] cards.
 */
class ProgramSelectorPresenter : Presenter() {

    private fun bindProgram(program: Plan, cardView: ProgramSelectorCardView) {
        // Set color
        cardView.activeBackgroundColorInt = program.program.goal.color
        // Set image
        val url = program.program.image.logo.rectUrl.toString()
        Glide.with(cardView.context)
            .load(url)
            .fitCenter()
            .into(cardView.titleImage)
    }

    /**
     * A non-Plan item, or a view that is not a ProgramSelectorCardView, makes the cast throw
     * ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val program = item as Plan
        viewHolder.view.let {
            it as ProgramSelectorCardView
            bindProgram(program, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layout = ProgramSelectorCardView(parent.context)

        (parent as VerticalGridView).setItemSpacing(layout.padding)

        return ViewHolder(layout)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ProgramSelectorCardView).titleImage.setImageDrawable(null)
    }
}

/*
 * Vertical grid presenter with a given focus zoom factor and the focus dimmer turned off. It adds
 * left and right spacing to every item through an item decoration. The decoration is attached
 * whenever a grid view holder is created.
 */
package com.beltelio.presentation.features.onboarding

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

class OnboardingGridPresenter(
    zoomFactor: Int,
    val itemDecorationPadding: Int
) : VerticalGridPresenter(zoomFactor, false) {

    override fun createGridViewHolder(parent: ViewGroup): VerticalGridPresenter.ViewHolder {
        val holder = super.createGridViewHolder(parent)
        (holder.view as VerticalGridView).addItemDecoration(OnboardingGridItemDecoration())
        return holder
    }

    inner class OnboardingGridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Both sides get the padding, so neighbouring items sit twice the value apart, e.g. 24
            // px for a padding of 12.
            outRect.left = itemDecorationPadding
            outRect.right = itemDecorationPadding
        }
    }
}

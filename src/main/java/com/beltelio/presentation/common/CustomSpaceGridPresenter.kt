/*
 * Builds a two-column Leanback vertical grid with shadows turned off. Each grid view holder it
 * creates gets an item decoration that pads every cell evenly on all four sides.
 */
package com.beltelio.presentation.common

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.shared.R

/**
 * Passes two columns and disabled shadows to the Leanback base presenter.
 */
class CustomSpaceGridPresenter : VerticalGridPresenter(
    /*numberOfColumns = */
    2,
    /*enableShadow = */
    false
) {

    override fun createGridViewHolder(parent: ViewGroup): ViewHolder {
        val holder = super.createGridViewHolder(parent)
        // there will be always VerticalGridView
        (holder.view as VerticalGridView).addItemDecoration(GridPaddingItemDecoration())
        return holder
    }

    class GridPaddingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Every side of every cell gets the same spacing_4 inset, so neighbouring cells sit twice
         * that far apart while the grid's outer edges get it once.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = view.dimen(R.dimen.spacing_4)
            outRect.apply {
                top = space
                left = space
                right = space
                bottom = space
            }
        }
    }
}

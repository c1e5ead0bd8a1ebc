/*
 * Spaces RecyclerView items. In a GridLayoutManager, rows get gaps between them and cells get half
 * gaps on inner sides, with no spacing on outer edges. Any other layout manager gets only a right
 * gap after every item.
 */
package com.beltelio.presentation.common.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(spacing, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val childPosition = parent.getChildAdapterPosition(view)
        if (childPosition == RecyclerView.NO_POSITION) {
            return
        }

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanCount = layoutManager.spanCount
            val spanIndex = layoutParams.spanIndex
            val spanSize = layoutParams.spanSize
            val isStartEdge = spanIndex == 0
            val isEndEdge = (spanIndex + spanSize) == spanCount

            // Bottom is always 0, so each vertical gap comes from the lower row's top offset.
            outRect.top = if (layoutManager.isInTopRow(childPosition, spanCount)) 0 else verticalSpacing
            // Neighbouring cells each add half, for example 8 + 8 for spacing 16.
            outRect.left = if (isStartEdge) 0 else horizontalSpacing / 2
            outRect.right = if (isEndEdge) 0 else horizontalSpacing / 2
            outRect.bottom = 0
        } else {
            outRect.right = horizontalSpacing
        }
    }

    /**
     * Sums span sizes from position 0 onward; once the sum exceeds spanCount, the item has
     * wrapped. For example, with spanCount 2 and sizes 1,1,1, position 2 reaches 3 and returns
     * false.
     */
    private fun GridLayoutManager.isInTopRow(position: Int, spanCount: Int): Boolean {
        if (position < 0) {
            return true
        }

        var spanSum = 0
        for (i in 0..position) {
            spanSum += spanSizeLookup.getSpanSize(i)
            if (spanSum > spanCount) {
                return false
            }
            if (i == position) {
                break
            }
        }
        return true
    }
}

/*
 * Horizontal linear layout whose items, while the column limit is on, are forced to a width that
 * fits the given number of columns and is capped at maxWidth; with the limit off, their params are
 * left as they are.
 */
package com.beltelio.presentation.features.fitness

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class HorizontalLayoutManager(
    context: Context,
    private val spacing: Int,
    private val maxWidth: Int,
    private val columns: Int = DEFAULT_COLUMNS
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    companion object {
        @Deprecated("The plan is having a view per row to have a proper pagination experience")
        private const val DEFAULT_COLUMNS = 2 // it will only render 2 items as maximum per row
    }

    private var isColumnLimitEnabled = true

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        if (isColumnLimitEnabled) {
            val itemSpacing = spacing * columns // take the spacing between items
            // E.g. width 1000, columns 2, spacing 36: 500 minus 72 gives 428, and minOf with a
            // maxWidth of 600 keeps 428.
            val spacedWidth = (width / columns) - itemSpacing
            val limitedWidth = minOf(spacedWidth, maxWidth)
            lp.width = limitedWidth
        }
        return super.checkLayoutParams(lp)
    }

    fun setColumnLimitEnabled(isEnabled: Boolean) {
        isColumnLimitEnabled = isEnabled
    }
}

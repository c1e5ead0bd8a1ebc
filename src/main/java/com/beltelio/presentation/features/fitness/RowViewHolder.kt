/*
 * Hosts a horizontal RecyclerView as the item view of an outer list, wired to a FitnessRowAdapter
 * and a HorizontalLayoutManager that share the same spacing. Saving, restoring and scrolling go
 * straight to the layout manager, so the outer list can keep each row's scroll position across
 * rebinds.
 */
package com.beltelio.presentation.features.fitness

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration

class RowViewHolder(
    recyclerView: RecyclerView,
    fitnessRowListener: FitnessRowListener
) : RecyclerView.ViewHolder(recyclerView) {
    private val spacing: Int = recyclerView.dp(12)
    private val layoutManager = HorizontalLayoutManager(recyclerView.context, spacing, recyclerView.context.dp(200))
    private val rowAdapter = FitnessRowAdapter(fitnessRowListener)

    constructor(parent: ViewGroup, fitnessRowListener: FitnessRowListener) : this(RecyclerView(parent.context), fitnessRowListener)

    init {
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.adapter = rowAdapter
        // Lets items draw into the padding area while the row scrolls.
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(LinearItemDecoration(spacing))
    }

    fun onRestoreInstanceState(state: Parcelable) {
        layoutManager.onRestoreInstanceState(state)
    }

    fun onSaveInstanceState(): Parcelable? = layoutManager.onSaveInstanceState()

    fun scrollToPosition(position: Int) {
        layoutManager.scrollToPosition(position)
    }

    fun setFitnessItems(items: List<FitnessItem>, rowId: Int) {
        // Category, Trainer or BodyPart items turn the column limit off so those items keep their
        // own width; a list of only other types gets the column-sized width.
        val isUnlimitedCols = items.any { it is FitnessItem.Category || it is FitnessItem.Trainer || it is FitnessItem.BodyPart }
        layoutManager.setColumnLimitEnabled(!isUnlimitedCols)
        rowAdapter.setItems(rowId, items)
    }
}

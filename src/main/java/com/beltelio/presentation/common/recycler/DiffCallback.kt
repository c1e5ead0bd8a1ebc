/*
 * Compares two snapshots of Identifiable items for DiffUtil. Items count as the same when their
 * identifiers match and as unchanged when they are equal, and the new item itself is sent as the
 * change payload.
 */
package com.beltelio.presentation.common.recycler

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<TYPE : Identifiable>(
    private val old: List<TYPE>,
    private val new: List<TYPE>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        return oldItem.identifier == newItem.identifier
    }

    /**
     * The whole new item becomes the payload, which createPayload later casts back inside
     * onBindViewHolder.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return new[newItemPosition]
    }

    override fun getNewListSize() = new.size

    override fun getOldListSize() = old.size
}

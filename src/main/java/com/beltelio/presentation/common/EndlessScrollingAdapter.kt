/*
 * Wraps a ListAdapter and, while loading, adds one footer row after the delegate's items that
 * shows the FooterLoadingBinding layout. This class answers position, id and view-type queries
 * itself for the footer and passes every other query to the delegate, so the delegate's own
 * positions stay the same. Call setLoadingAndNotify to show or hide the footer. Attaching to a
 * RecyclerView sets this wrapper as the delegate's parent.
 */
package com.beltelio.presentation.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import de.beltelio.app.beltelio.databinding.FooterLoadingBinding

class EndlessScrollingAdapter<DATA, VH : InflatedViewHolder<DATA>>(
    private val delegate: ListAdapter<DATA, VH>
) : RecyclerView.Adapter<InflatedViewHolder<DATA>>() {

    companion object {
        /**
         * Serves as both the footer's view type and its item id, so delegate view types and ids
         * must never equal it.
         */
        const val LOADING_ELEMENT = 420001
    }

    private var isLoading = false

    /**
     * For example, 10 delegate items while loading give a count of 11, with the footer at position
     * 10.
     */
    override fun getItemCount() = if (isLoading) delegate.itemCount + 1 else delegate.itemCount

    override fun getItemId(position: Int): Long {
        return if (isLoading && position == itemCount - 1) LOADING_ELEMENT.toLong() else delegate.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == itemCount - 1) LOADING_ELEMENT else delegate.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        delegate.parent = this as RecyclerView.Adapter<VH>
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * With notify false only the flag changes, and the RecyclerView keeps its old count until
     * something notifies it.
     */
    fun setLoadingAndNotify(isLoading: Boolean, notify: Boolean) {
        this.isLoading = isLoading
        if (notify) notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder<DATA> {
        return when (viewType) {
            LOADING_ELEMENT -> object : InflatedViewHolder.BindingViewHolder<Nothing?, FooterLoadingBinding>(
                parent,
                FooterLoadingBinding::inflate
            ) {
                override fun bindData(data: Nothing?) {
                    // Nothing to do
                }
            } as InflatedViewHolder<DATA>
            else -> delegate.onCreateViewHolder(parent, viewType) as InflatedViewHolder<DATA>
        }
    }

    override fun onBindViewHolder(holder: InflatedViewHolder<DATA>, position: Int) {
        when (getItemViewType(position)) {
            // The footer has nothing to bind here. The payload overload below is the one that
            // calls bindData with null for it.
            LOADING_ELEMENT -> {}
            else -> (delegate as RecyclerView.Adapter<InflatedViewHolder<DATA>>).onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: InflatedViewHolder<DATA>, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            LOADING_ELEMENT -> (holder as InflatedViewHolder<DATA?>).bindData(null, position)
            else -> (delegate as RecyclerView.Adapter<InflatedViewHolder<DATA>>).onBindViewHolder(holder, position, payloads)
        }
    }
}

package com.beltelio.presentation.common.paging

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of a paged list: a loading row while the next page loads.
 */
class PagingLoadStateAdapter : LoadStateAdapter<PagingLoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = PagingLoadStateViewHolder(parent)

    override fun onBindViewHolder(holder: PagingLoadStateViewHolder, loadState: LoadState) {
        holder.bindData(loadState, holder.bindingAdapterPosition)
    }
}

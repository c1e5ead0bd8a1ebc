/*
 * Binds a paging load state to the loading footer row, which is visible only while a load is in
 * progress.
 */
package com.beltelio.presentation.common.paging

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState

import com.beltelio.presentation.common.lists.InflatedViewHolder

import de.beltelio.app.beltelio.R

class PagingLoadStateViewHolder(parent: ViewGroup) :
    InflatedViewHolder.LegacyViewHolder<LoadState>(parent, R.layout.footer_loading) {

    override fun bindData(data: LoadState, position: Int) {
        // NotLoading and Error both hide the footer, so failures show nothing here.
        itemView.isVisible = data is LoadState.Loading
    }
}

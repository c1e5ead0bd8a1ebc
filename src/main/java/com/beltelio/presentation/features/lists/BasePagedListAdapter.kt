package com.beltelio.presentation.features.lists

import androidx.paging.PagingDataAdapter

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.lists.ListType

/**
 * Items are typed as ListType, not LIST_TYPE.
 */
abstract class BasePagedListAdapter<LIST_TYPE : ListType> :
    PagingDataAdapter<ListType, InflatedViewHolder.LegacyViewHolder<ListType>>(DiffCallback())

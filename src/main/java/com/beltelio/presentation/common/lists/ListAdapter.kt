package com.beltelio.presentation.common.lists

import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for RecyclerView adapters.
 *
 * Subclasses should implement onCreateViewHolder to control ItemView instantiation and bindData to connect data with the template view elements.
 */
abstract class ListAdapter<DATA, VH : InflatedViewHolder<DATA>> : RecyclerView.Adapter<VH>() {

    /**
     * Optional enclosing adapter, null until a caller assigns it.
     */
    var parent: RecyclerView.Adapter<VH>? = null

}

/*
 * Base type for filter rows in a RecyclerView. Each subclass fills its own views from a
 * FilterPresentation in bind.
 */
package com.beltelio.presentation.common.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.features.filters.FilterPresentation

abstract class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  abstract fun bind(data: FilterPresentation)
}

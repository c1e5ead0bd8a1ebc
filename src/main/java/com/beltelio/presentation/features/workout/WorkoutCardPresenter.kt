/*
 * Creates WorkoutCardViewHolder cards and forwards bind and unbind to them. The require checks
 * throw IllegalArgumentException when the holder, or an item that is not a WorkoutListModel,
 * arrives.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class WorkoutCardPresenter : Presenter() {

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        require(viewHolder is WorkoutCardViewHolder)
        require(item is WorkoutListModel)
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return WorkoutCardViewHolder(parent)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        require(viewHolder is WorkoutCardViewHolder)
        viewHolder.unbind()
    }
}

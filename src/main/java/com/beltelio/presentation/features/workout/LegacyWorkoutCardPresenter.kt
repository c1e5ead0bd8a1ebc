/*
 * Deprecated leanback presenter that builds LegacyWorkoutCardViewHolder views wired to the given
 * click callback, binds WorkoutListModel items, and calls unbind on the holder when it is unbound;
 * other holder or item types fail the require checks.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

@Deprecated("Use WorkoutCardPresenter")
class LegacyWorkoutCardPresenter(private val onClick: (WorkoutListModel) -> Unit) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return LegacyWorkoutCardViewHolder(parent, onClick)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        require(viewHolder is LegacyWorkoutCardViewHolder)
        require(item is WorkoutListModel)

        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as LegacyWorkoutCardViewHolder).unbind()
    }
}

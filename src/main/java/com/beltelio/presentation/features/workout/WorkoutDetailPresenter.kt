/*
 * Leanback presenter that creates a WorkoutDetailViewHolder for each row and fills it from a
 * WorkoutDetailModel.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class WorkoutDetailPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return WorkoutDetailViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val viewHolderImpl = viewHolder as? WorkoutDetailViewHolder
        require(viewHolderImpl != null)
        // Any other item type returns before binding, while a foreign holder type fails the
        // require above.
        viewHolderImpl.bindData(item as? WorkoutDetailModel ?: return)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}

/*
 * Leanback presenter that creates ButtonCardViewHolder views and binds ButtonCardViewHolder.Item
 * values to them; if either the holder or the item has another type, require throws
 * IllegalArgumentException before binding.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class ButtonCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ButtonCardViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        require(viewHolder is ButtonCardViewHolder)
        require(item is ButtonCardViewHolder.Item)

        viewHolder.bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}

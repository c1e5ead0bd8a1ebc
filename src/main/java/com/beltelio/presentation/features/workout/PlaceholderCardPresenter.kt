/*
 * Supplies blank plain View cards for a leanback row. Binding and unbinding do nothing, so the
 * item passed in is never shown.
 */
package com.beltelio.presentation.features.workout

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class PlaceholderCardPresenter() : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = View(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) =
        Unit

    override fun onUnbindViewHolder(viewHolder: ViewHolder) =
        Unit
}

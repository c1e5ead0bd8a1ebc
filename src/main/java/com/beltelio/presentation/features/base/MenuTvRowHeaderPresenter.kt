/*
 * Row header presenter that sets the Guillon font on each bound header view after the base
 * binding.
 */
package com.beltelio.presentation.features.base

import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderView
import com.beltelio.player.R
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.RowHeaderPresenterCompat

/**
 * Replaces Android TVs font with our [Guillon Font][R.font.guillon_regular]
 */
class MenuTvRowHeaderPresenter : RowHeaderPresenterCompat() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        val view = viewHolder?.view
        // Other view types keep their font; the font resource is looked up from the application
        // context on every bind.
        if(view is RowHeaderView) {
            // change font programmatically
            view.typeface = ResourcesCompat.getFont(App.context, R.font.guillon_regular)
        }
    }
}

package com.beltelio.presentation.common

import android.view.Gravity
import android.view.ViewGroup
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

/**
 * A list row whose cards of different heights stand centred on the row's middle line.
 */
open class VerticallyCenteredListRowPresenter : ListRowPresenter() {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder =
        super.createRowViewHolder(parent).also {
            (it as ViewHolder).gridView.setGravity(Gravity.CENTER_VERTICAL)
        }
}

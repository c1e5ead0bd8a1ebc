/*
 * Adds per-card spacing to the leanback grid that shows billing cards. Each grid view created by
 * the presenter gets a decoration that gives every card the same left and right spacing. It adds
 * bottom space only when the card's promotion label is hidden, so that space takes the place of
 * the missing label.
 */
package com.beltelio.presentation.features.gopremium

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.dimen
import de.beltelio.app.beltelio.R

/**
 * The 2 is the focus zoom factor passed to the leanback grid presenter, and false turns off the
 * focus dimmer.
 */
class BillingCardGridPresenter : VerticalGridPresenter(2, false) {

    override fun createGridViewHolder(parent: ViewGroup): ViewHolder {
        val gridViewHolder = super.createGridViewHolder(parent)

        val verticalGridView = gridViewHolder.view as VerticalGridView

        val itemDecoration = BillingGridPaddingItemDecoration()

        verticalGridView.addItemDecoration(itemDecoration)

        return gridViewHolder
    }

    class BillingGridPaddingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item view is expected to contain the promotion label, since its visibility is
            // read without a null check.
            val promoTextView = view.findViewById<TextView>(R.id.txtPromotion)
            outRect.left = view.dimen(R.dimen.spacing_12)
            outRect.right = outRect.left
            // A visible promotion label gets no bottom offset; a hidden one reserves the promotion
            // height below the card instead.
            if (promoTextView.visibility == View.VISIBLE) {
                outRect.bottom = 0
            } else {
                outRect.bottom = view.dimen(com.beltelio.shared.R.dimen.tv_billing_promotion_height)
            }
            outRect.top = 0
        }
    }
}

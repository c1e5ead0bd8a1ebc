/*
 * Binds billing cards for leanback rows. Each item must be a Triple of subscription container,
 * trial eligibility flag and store type, which is unpacked, cast and passed to the card view
 * holder's bind.
 */
package com.beltelio.presentation.features.gopremium

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.common.models.StoreType
import com.beltelio.data.entities.gopremium.SubscriptionContainer

class BillingCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return BillingCardViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        require(viewHolder is BillingCardViewHolder)
        // The casts throw ClassCastException unless the item is a Triple holding those three
        // values in that order.
        val (subscriptionContainer, isEligibleForTrial, storeType) = item as Triple<*, *, *>

        viewHolder.bind(
            subscriptionContainer as SubscriptionContainer, isEligibleForTrial as Boolean,
            storeType as StoreType
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}

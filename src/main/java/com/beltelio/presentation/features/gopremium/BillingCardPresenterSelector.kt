/*
 * Returns a new billing card presenter for every item, whatever the item is.
 */
package com.beltelio.presentation.features.gopremium

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class BillingCardPresenterSelector : PresenterSelector() {

    override fun getPresenter(item: Any): Presenter {
        return BillingCardPresenter()
    }
}

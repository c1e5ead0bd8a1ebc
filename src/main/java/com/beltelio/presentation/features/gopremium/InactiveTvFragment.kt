/*
 * Concrete inactive-account screen whose texts come from string resources; its primary action
 * closes the hosting popup activity.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.shared.R

class InactiveTvFragment : InactiveBaseTvFragment<PopUpTvActivity>() {

    override fun onPrimaryActionClicked() {
        getController()?.finish()
    }
    override val subtitle: String get() = getString(R.string.inactive_subtitle)
    /**
     * The getter always returns the resource string, so a value given to the setter reaches the
     * parent but is never read back here.
     */
    override var title: String?
        get() = getString(R.string.inactive_title)
        set(value) {
            super.title = value
        }
    override val primaryActionButtonLabel: String get() = getString(R.string.inactive_customer_service)


}

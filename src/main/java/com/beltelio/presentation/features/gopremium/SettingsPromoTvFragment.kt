/*
 * Shows a fixed settings promotion pop-up whose title, subtitle and button labels all come from
 * string resources. The primary button opens go-premium, tagged with the program-settings-unlock
 * position, and then finishes the host.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

/**
 * PopUp view dialog to manage promotions actions
 */
class SettingsPromoTvFragment : PopUpTvFragment<PopUpTvActivity>() {

    override val primaryActionButtonLabel: String
        get() = getString(R.string.settings_promo_button)

    override val secondaryActionButtonLabel: String
        get() = getString(R.string.no_thank_you)

    override val subtitle: String
        get() = getString(R.string.settings_promo_subtitle)

    /**
     * The getter always returns the resource title, whatever was assigned; assigned values are
     * still passed on to the parent.
     */
    override var title: String?
        get() = getString(R.string.settings_promo_title)
        set(value) {
            super.title = value
        }

    override fun onPrimaryActionClicked() {
        controller?.navigateToGoPremium(position = TrackingPosition.PROGRAM_SETTINGS_UNLOCK)
        controller?.finish()
    }
}

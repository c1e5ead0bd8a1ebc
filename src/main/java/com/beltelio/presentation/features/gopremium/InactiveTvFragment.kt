package com.beltelio.presentation.features.gopremium

import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.shared.R

class InactiveTvFragment : InactiveBaseTvFragment<PopUpTvActivity>() {

    /**
     * Closes the hosting popup activity. Nothing happens if no controller is attached.
     */
    override fun onPrimaryActionClicked() {
        getController()?.finish()
    }
    override fun getSubtitle(): String = getString(R.string.inactive_subtitle)
    override fun getTitle(): String? = getString(R.string.inactive_title)
    override fun getPrimaryActionButtonLabel(): String = getString(R.string.inactive_customer_service)
    override fun setTitle(value: String?) {
        super.setTitle(value)
    }


}

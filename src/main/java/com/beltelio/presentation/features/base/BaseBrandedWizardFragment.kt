package com.beltelio.presentation.features.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.basewizard.BaseWizardActivity
import com.beltelio.presentation.features.guidancestylist.TextAndImageGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.shared.R

/**
 * A wizard step in the colour of the user's goal, with an optional image beside its guidance. Its
 * controller is the hosting activity.
 */
abstract class BaseBrandedWizardFragment<CONTROLLER> : BaseTvWizardFragment() {

    var controller: CONTROLLER? = null
        private set

    /** Read from the application: GuidedStepSupportFragment builds its stylists in its constructor, before attach. */
    open val backgroundColor: Int
        get() = ContextCompat.getColor(App.instance, App.instance.injection.accountManager.goal.colorId)

    open val imageUrl: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        controller = context as? CONTROLLER
    }

    override fun onDetach() {
        controller = null
        super.onDetach()
    }

    /**
     * Shows the host wizard's progress step; a host that is no wizard shows none.
     */
    fun displayNetworkProgress(@StringRes networkProgressText: Int = R.string.network_loading_data) {
        (controller as? BaseWizardActivity<*>)?.networkUI?.displayNetworkProgress(networkProgressText)
    }

    fun displayContent() {
        (controller as? BaseWizardActivity<*>)?.networkUI?.displayContent()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = BrandedGuidedActionsStylist { backgroundColor }

    override fun onCreateGuidanceStylist(): GuidanceStylist = TextAndImageGuidanceStylist { imageUrl }
}

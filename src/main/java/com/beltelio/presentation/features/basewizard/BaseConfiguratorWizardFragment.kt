/*
 * Gives wizard steps hosted by a BaseWizardActivity their configurator, titles, colour and image,
 * read through the controller on every access instead of cached, so a step always sees what the
 * activity holds at that moment. The branded actions stylist and the text-and-image guidance
 * stylist receive lambdas, so they read the background colour and image URL when they call them,
 * not when they are created.
 */
package com.beltelio.presentation.features.basewizard

import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.guidancestylist.TextAndImageGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist

@Deprecated(
    "Use BaseTvWizardFragment for wizard fragments",
    ReplaceWith("BaseTvWizardFragment")
)
open class BaseConfiguratorWizardFragment<CONTROLLER : BaseWizardActivity<CONFIGURATOR>, CONFIGURATOR> : BaseBrandedWizardFragment<CONTROLLER>() {

    val configurator: CONFIGURATOR?
        get() = controller?.configurator
    /**
     * Empty string when there is no controller or the controller has no title.
     */
    val titleString: String
        get() = controller?.titleString ?: ""
    val progressTitleString: String?
        get() = controller?.progressTitleString

    override val backgroundColor: Int
        get() = controller?.backgroundColor ?: super.backgroundColor
    override val imageUrl: String?
        get() = controller?.imageUrl?.toString()

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return BrandedGuidedActionsStylist { backgroundColor }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return TextAndImageGuidanceStylist { imageUrl }
    }

    companion object {
        const val MAIN_ACTION_ID = 100L
        const val BACK_ID = 101L
        const val DAYS_ID = 102L
    }
}

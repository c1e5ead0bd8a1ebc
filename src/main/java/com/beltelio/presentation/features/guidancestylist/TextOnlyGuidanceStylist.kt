/*
 * Shows guidance with the text-only layout and leaves all other behaviour to the base stylist.
 */
package com.beltelio.presentation.features.guidancestylist

import androidx.leanback.widget.GuidanceStylist
import de.beltelio.app.beltelio.R

class TextOnlyGuidanceStylist : GuidanceStylist() {
    override fun onProvideLayoutId(): Int {
        return R.layout.tv_guidance_text_only
    }
}

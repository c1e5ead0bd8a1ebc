/*
 * Base for leanback guided-step wizards. Subclasses must supply both the guidance and the actions
 * stylists. The exit transition is a plain fade-out, and once the view exists, the padding of the
 * action_fragment_root frame is set to zero on all four sides.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import de.beltelio.app.beltelio.R

abstract class BaseTvWizardFragment : GuidedStepSupportFragment() {
    abstract override fun onCreateGuidanceStylist(): GuidanceStylist

    abstract override fun onCreateActionsStylist(): GuidedActionsStylist

    override fun onProvideFragmentTransitions() {
        setExitTransition(Fade(Fade.OUT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.action_fragment_root).setPaddingRelative(0, 0, 0, 0)
    }
}

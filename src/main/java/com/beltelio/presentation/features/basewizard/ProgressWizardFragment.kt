/*
 * Shows a non-interactive busy step. The guidance carries the progress title, falling back to the
 * wizard title. The single action is an info-only row whose text comes from a string resource
 * passed to newInstance. The actions stylist swaps in a progress item layout and paints the
 * actions panel with the controller's background colour.
 */
package com.beltelio.presentation.features.basewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import de.beltelio.app.beltelio.R

class ProgressWizardFragment : BaseConfiguratorWizardFragment<BaseWizardActivity<Any>, Any>() {

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // progressTitleString wins when set; otherwise titleString is used, which is an empty
        // string without a controller. Description, breadcrumb and icon stay empty.
        return GuidanceStylist.Guidance(progressTitleString ?: titleString, null, null, null)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            override fun onProvideItemLayoutId() = R.layout.tv_guidedactions_progress

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val v = super.onCreateView(inflater, container)
                v.setBackgroundColor(backgroundColor)
                return v
            }
        }
    }

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        // The string resource ID is read back from the arguments; newInstance always stores it,
        // since getInt would return 0 for a missing key.
        actions.add(
            GuidedAction.Builder(activity).id(ACTION_ID_PROCESSING.toLong()).title(
                getString(
                    requireArguments().getInt(
                        NETWORK_PROGRESS_TEXT
                    )
                )
            ).infoOnly(true).build()
        )
    }

    companion object {
        private const val NETWORK_PROGRESS_TEXT = "NETWORK_PROGRESS_TEXT"

        private const val ACTION_ID_PROCESSING = 1

        fun newInstance(networkProgressText: Int): ProgressWizardFragment {
            return ProgressWizardFragment().apply {
                arguments = bundleOf(
                    NETWORK_PROGRESS_TEXT to networkProgressText
                )
            }
        }
    }
}

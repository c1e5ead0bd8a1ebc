/*
 * Shows the weight-measurement help inside MeasurementHelpActivity. The fragment is retained
 * across configuration changes, and tapping the background dimmer finishes the host activity.
 */
package de.beltelio.app.beltelio.ui.profile

import android.os.Bundle

import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseFragment

class WeightHelpFragment : BaseFragment<MeasurementHelpActivity>() {
    override val viewLayoutId: Int
        get() = R.layout.fragment_profile_help_weight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    @OnClick(R.id.backgroundDimmer)
    fun onCloseClicked() {
        controller?.finish()
    }
}

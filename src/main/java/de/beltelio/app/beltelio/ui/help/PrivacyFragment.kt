/*
 * Privacy screen: loads a fixed privacy page into a WebView and binds a do-not-track switch to the
 * stored user setting. A user's toggle writes the new value to the user settings and then calls
 * the tracking service's optInOrOut, while the initial state is applied with the listener
 * detached.
 */
package de.beltelio.app.beltelio.ui.help

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment

class PrivacyFragment : BaseFragment<HelpActivity>() {

    @BindView(R.id.webview)
    lateinit var webview: WebView
    @BindView(R.id.do_not_track)
    lateinit var doNotTrack: SwitchCompat

    override val viewLayoutId: Int
        get() = R.layout.fragment_privacy

    override val titleRes: Int
        get() = R.string.privacy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webview.loadUrl("https://www.fitness-app.example/app/datenschutz/")

        // Built once per view creation and kept only in the tag; setCheckedSafely attaches it.
        doNotTrack.tag = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            ServiceLocator.userSettings.setDoNotTrack(isChecked)
            ServiceLocator.tracking.optInOrOut()
        }
        // Restoring the stored value this way writes no setting and calls no optInOrOut, since the
        // listener is off while isChecked changes.
        setCheckedSafely(doNotTrack, ServiceLocator.userSettings.doNotTrack())
    }

    // The listener is kept in the tag so it can be detached while the state is set
    private fun setCheckedSafely(switchCompat: SwitchCompat?, checked: Boolean) {
        switchCompat.run {
            this?.let {
                it.setOnCheckedChangeListener(null)
                it.isChecked = checked
                // Requires the tag to hold the listener set in onViewCreated, otherwise this cast
                // fails; a null switch is skipped entirely.
                it.setOnCheckedChangeListener(it.tag as CompoundButton.OnCheckedChangeListener)
            }
        }
    }
}

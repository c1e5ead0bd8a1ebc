/*
 * Post-login onboarding step that asks for consent to use vital data. Both buttons record the
 * answer as onboarding step 6, with "data_consent" set to "yes" or "no". They then ask the hosting
 * PostLoginActivity to show the vital data screen, passing the same choice.
 */
package de.beltelio.app.beltelio.ui.onboarding

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.tracking.PropertyBuilder
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment

class PostLoginVitalDataConsentFragment : NetworkCallFragment<PostLoginActivity>() {

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    override val viewLayoutId: Int
        @LayoutRes get() = R.layout.fragment_post_login_data_consent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this fragment instance across configuration changes such as rotation.
        retainInstance = true
    }

    @OnClick(R.id.btn_activate)
    internal fun onActivateClick() {
        track(true)

        controller?.showVitalDataFragment(true)
    }

    @OnClick(R.id.btn_cancel)
    internal fun onCancelClick() {
        track(false)

        controller?.showVitalDataFragment(false)
    }

    /**
     * Runs before navigation, so the answer is tracked even when controller is null and no screen
     * follows.
     */
    private fun track(activated: Boolean) {
        ServiceLocator.tracking.track_onboarding_step_post_login(6,
                PropertyBuilder.newInstance()
                        .put("data_consent", if (activated) "yes" else "no")
        )
    }

    companion object {

        @JvmStatic
        fun newInstance() = PostLoginVitalDataConsentFragment()
    }

}

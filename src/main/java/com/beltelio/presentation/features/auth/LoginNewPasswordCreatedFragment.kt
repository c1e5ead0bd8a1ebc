/*
 * Shows the confirmation screen after a password recovery request has been sent. It records a
 * tracking event on creation and sets the toolbar title on each resume through the host activity.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R

class LoginNewPasswordCreatedFragment : Fragment(R.layout.fragment_login_new_password_created) {
    private val controller: AuthFragmentParent? get() = activity as? AuthFragmentParent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, so this event can be recorded more
        // than once.
        AuthTracking(App.instance.injection.tracking(this))
            .trackPasswordRecoverySent()
    }

    override fun onResume() {
        super.onResume()
        controller?.let {
            it.configureActionBar {
                setTitle(com.beltelio.shared.R.string.forgot_password)
            }
            it.showToolbar(true)
        }
    }
}

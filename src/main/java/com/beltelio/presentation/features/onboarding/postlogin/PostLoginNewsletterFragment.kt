/*
 * Shows the newsletter offer step of the post-login flow, with the user's name in the title. The
 * host PostLoginActivity supplies the onboarding name and receives the user's choice. Both the
 * activate button and the cancel text move on to the vital data consent step, passing true or
 * false as the newsletter decision. All setup runs in onViewCreated, once the view binding can be
 * used.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.string
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginNewsletterBinding

class PostLoginNewsletterFragment : Fragment(R.layout.fragment_post_login_newsletter) {
    @Suppress("UnstableApiUsage")
    private val binding: FragmentPostLoginNewsletterBinding by viewBinding(
        FragmentPostLoginNewsletterBinding::bind,
    )

    /**
     * Evaluated on every read; it throws if the fragment is not attached to a PostLoginActivity.
     */
    private val controller get() = activity as PostLoginActivity

    // Prefers the onboarding name, then the account's first name, then a generic fallback
    private fun getName() = controller.onboardingConfiguration.firstName.takeIf { !it.isNullOrBlank() }
        ?: App.instance.injection.accountManager.user?.firstName?.takeIf { it.isNotBlank() }
        ?: this@PostLoginNewsletterFragment.string(com.beltelio.shared.R.string.user)

    private fun onActivateClick() {
        controller.showVitalDataConsentFragment(true)
    }

    private fun onCancelClick() {
        controller.showVitalDataConsentFragment(false)
    }

    private fun FragmentPostLoginNewsletterBinding.setupUi() {
        // The resolved name fills the title's format argument; a blank onboarding name with a
        // non-blank account first name uses the account name.
        txtTitle.text = getString(com.beltelio.shared.R.string.post_login_newsletter_free, getName())
        btnActivate.setOnClickListener { onActivateClick() }
        txtCancel.setOnClickListener { onCancelClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        binding.setupUi()
    }
}

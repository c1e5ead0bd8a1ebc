/*
 * Asks for consent to vital data as the step after the newsletter offer. newInstance stores the
 * newsletter choice in the fragment arguments. Either button records the consent decision with
 * tracking. It then passes the stored choice and the decision to the host PostLoginActivity, which
 * opens the vital data step.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginDataConsentBinding

class PostLoginVitalDataConsentFragment : Fragment(R.layout.fragment_post_login_data_consent) {

    companion object {
        private const val ARG_NEWSLETTER = "newsletter"

        /**
         * The nullable Boolean is stored as is, so a null choice is kept in the bundle as null.
         */
        fun newInstance(newsletter: Boolean?) = PostLoginVitalDataConsentFragment().apply {
            arguments = bundleOf(ARG_NEWSLETTER to newsletter)
        }
    }

    /**
     * Created when the fragment is constructed, bound to this fragment.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)

    @Suppress("UnstableApiUsage")
    private val binding: FragmentPostLoginDataConsentBinding by viewBinding(
        FragmentPostLoginDataConsentBinding::bind,
    )

    private val controller get() = activity as PostLoginActivity

    private fun onConsentClicked(activate: Boolean) {
        // The decision is tracked before navigating away.
        track(activate)
        // Bundle.getBoolean returns false for a missing or null value, so a null from newInstance
        // reaches the controller as false. The result is null only when arguments is null.
        val newsletter = arguments?.getBoolean(ARG_NEWSLETTER)
        controller.showVitalDataFragment(newsletter, activate)
    }

    private fun FragmentPostLoginDataConsentBinding.setClickListeners() {
        btnActivate.setOnClickListener { onConsentClicked(true) }
        btnCancel.setOnClickListener { onConsentClicked(false) }
    }

    private fun track(activated: Boolean) {
        tracking.onboardingGivePermissionVital(activated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = true
        binding.setClickListeners()
    }
}

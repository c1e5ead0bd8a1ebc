/*
 * Popup fragment with a Continue button over a wave background, run inside a PopupActivity through
 * PopupFragment. The Data it receives decides what Continue does: if onboarding is unfinished it
 * opens OnboardingHostActivity, otherwise it closes the popup. The home menu item and the back
 * press both close the popup.
 */
package com.beltelio.presentation.features.gopremium

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.presentation.features.popup.PopupFragment

import de.beltelio.app.beltelio.R

import java.io.Serializable

class GoPremiumSuccessFragment : PopupFragment<GoPremiumSuccessFragment.Data>() {

    override fun getViewLayoutId(): Int = R.layout.fragment_go_premium_success

    /**
     * Serializable with a fixed serialVersionUID, so a serialized instance can still be read as
     * long as the class shape stays the same.
     */
    data class Data(val isOnboardingFinished: Boolean) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            onContinueClicked()
        }

        Glide.with(this)
            .load(R.drawable.background_waves)
            .into(view.findViewById<ImageView>(R.id.imgBackground))

        // The menu provider is bound to viewLifecycleOwner at RESUMED, so the home item works only
        // while the view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            HomeMenuProvider {
                (controller as PopupActivity<*>?)?.finish()
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        addCustomOnBackPressAction(object : CustomBackAction {
            override fun onCustomBackAction(): Boolean {
                (controller as PopupActivity<*>?)?.finish()
                return true
            }
        })
    }

    private fun onContinueClicked() {
        // The cast expects controller to be a PopupActivity or null, and a null controller makes
        // the call do nothing. The popup is not finished before onboarding starts.
        if (!data.isOnboardingFinished) {
            (controller as PopupActivity<*>?)?.startActivity(OnboardingHostActivity.newIntent(requireContext()))
        } else {
            (controller as PopupActivity<*>?)?.finish()
        }
    }
}

/*
 * Hosts the Compose onboarding screen and routes its two exits: closing goes to auth, and
 * completing goes to the home navigation screen, followed by the what's-new popup when it has
 * pages.
 */
package com.beltelio.presentation.features.onboardingV2.host

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages

class OnboardingHostActivity: ComponentActivity() {
    companion object {
        /**
         * The new-task and clear-task flags make this activity the root of a fresh task and remove
         * any activities already in it.
         */
        fun newIntent(context: Context) =
            Intent(context, OnboardingHostActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    private fun navigateToAuth() {
        startActivity(AuthHostActivity.newIntent(this))
    }
    private fun navigateToHome() {
        val intentList = buildList {
            add(NavigationActivity.newIntent(this@OnboardingHostActivity))
            if (getWhatsNewPages().isNotEmpty()) {
                add(WhatsNewActivity.newIntent(this@OnboardingHostActivity))
            }
        }
        // startActivities launches the intents in order, so the last one ends up on top: WhatsNew,
        // when added, shows over NavigationActivity.
        startActivities(intentList.toTypedArray())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingHostScreen(
                close = ::navigateToAuth,
                complete = ::navigateToHome,
            )
        }
    }
}

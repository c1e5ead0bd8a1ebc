/*
 * On creation the activity reads the deep link from the launching intent, resets the
 * after-onboarding flag and fires a tracking call, then branches on the version compatibility use
 * case. Every dialog outcome except the store button ends in launchApplication, which waits for
 * the resumed state, fetches one user value and then hands off to deferredLaunchApplication. The
 * target screen comes only from the account manager's login state; the fetched user value is not
 * used for routing.
 */
package com.beltelio.presentation.features.startup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.getIntentForMarket
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.onboarding.OnboardingStartActivity
import com.beltelio.presentation.features.tracking.recommendationRowCardOpen
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.flow.first

/**
 * TV entry point: checks version compatibility, loads the user and
 * forwards to onboarding or home.
 */
class StartupTvActivity : BaseTvActivityCompat() {

    /**
     * Finishing after startActivity drops this screen from the back stack, so pressing back on
     * onboarding or home does not return here.
     */
    private fun deferredLaunchApplication() {
        startActivity(newIntentFactory())
        finish()
    }

    private fun launchApplication() {
        // Load the user once; failures are only logged, the app starts anyway
        lifecycleScope.launchWhenResumed {
            runCatching {
                // first() suspends until the flow emits once, then stops collecting; an exception,
                // including the one thrown for a flow that completes empty, ends up in onFailure.
                App.instance.injection.useCaseFactory.getUserUseCase().first()
            }.onFailure {
                Logger.e(it, "User loading on startup failed")
            }
            // Runs whether loading succeeded or failed, so the user is always forwarded.
            deferredLaunchApplication()
        }
    }

    private fun newIntentFactory(): Intent {
        // A logged-out account leads to onboarding; any logged-in account goes to home.
        return if (!App.instance.injection.accountManager.isLoggedIn()) {
            OnboardingStartActivity.newIntent()
        } else {
            HomeFactoryActivity.newIntent()
        }
    }

    private fun requestUpdate() {
        App.instance.injection.useCaseFactory.updateVersionCompatibilityUseCase()
        getAlertBuilder().apply {
            setMessage(R.string.version_update).setTitle(R.string.version_update_title)
            setPositiveButton(R.string.version_update_go_store) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // This path only opens the store; the activity is neither finished nor forwarded
                // to launchApplication.
                startActivity(App.storeType.getIntentForMarket(this@StartupTvActivity))
            }
            setNegativeButton(R.string.version_update_remind_me_later) { dialogInterface, _ ->
                dialogInterface.dismiss()
                launchApplication()
            }
            // The cancel listener covers the dialog closing without a button press.
            setOnCancelListener {
                launchApplication()
            }
            create().show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These steps run on every creation, including recreation, because savedInstanceState is
        // not checked.
        super.onCreate(savedInstanceState)
        App.instance.injection.apply {
            deepLink.setFromIntent(intent)
            useCaseFactory.setUserIsAfterOnboardingUseCase(false)
            tracking(this@StartupTvActivity).recommendationRowCardOpen()
        }
        // A false result starts the app immediately; a true result shows the update dialog first.
        if (!App.instance.injection.useCaseFactory.getVersionCompatibilityUseCase()) {
            launchApplication()
        } else {
            requestUpdate()
        }
    }
}

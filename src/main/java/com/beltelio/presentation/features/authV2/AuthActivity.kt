/*
 * Hosts the authentication flow as a Compose NavHost that opens on the Start route, with the
 * in-activity screens supplied by authGraph. Any exit from the flow to home, onboarding, paywall
 * or social sign-in goes through the inner IntentNavController, which launches other activities
 * with intents. The companion's intent clears the existing task, so this activity becomes the root
 * of a new one.
 */
package com.beltelio.presentation.features.authV2

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.beltelio.common.models.SocialLoginType
import com.beltelio.presentation.features.auth.CredentialsActivity
import com.beltelio.presentation.features.auth.SocialAuthActivity
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages

class AuthActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                navController = navController,
                startDestination = AuthRoute.Start.route
            ) {
                authGraph(
                    navController = navController,
                    intentNavigator = IntentNavController()
                )
            }
        }
    }

    /**
     * Inner class so each call can use the enclosing activity as its context and call its
     * startActivity; a new instance is built inside the NavHost builder block.
     */
    inner class IntentNavController : IntentNavigator {
        private val context: AuthActivity
            get() = this@AuthActivity

        override fun navigateToHome() {
            val activity = this@AuthActivity

            // Builds the stack handed to startActivities: home goes first, then, only when
            // getWhatsNewPages returns pages, the what's-new screen on top, so closing it lands on
            // home.
            mutableListOf<Intent>().apply {
                add(NavigationActivity.newIntent(context = activity))

                if (activity.getWhatsNewPages().isNotEmpty()) {
                    add(WhatsNewActivity.newIntent(context = activity))
                }
            }.toTypedArray().also(activity::startActivities)
        }

        override fun navigateToOnboarding() {
            // Started with no extra flags, so this activity stays beneath onboarding in the back
            // stack.
            startActivity(OnboardingHostActivity.newIntent(context))
        }

        override fun navigateToPaywall() {
            startActivity(GoPremiumActivity.newIntent().apply {
                // Combines the new-task and clear-task flags with the intent's flags, so the
                // paywall starts a fresh task and this activity and anything below it are removed.
                flags += FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        override fun navigateToSocialAuth(type: SocialLoginType) {
            // Google goes to CredentialsActivity with createAccount false; every other
            // SocialLoginType goes to SocialAuthActivity, with false as its third argument.
            startActivity(
                if (type == SocialLoginType.GOOGLE) {
                    CredentialsActivity.newIntent(
                        context = context,
                        createAccount = false
                    )
                } else {
                    SocialAuthActivity.newIntent(
                        context,
                        type,
                        false
                    )
                }
            )
        }
    }

    companion object {
        /**
         * NEW_TASK lets any Context start it, including one that is not an activity; CLEAR_TASK
         * removes the activities already in that task first.
         */
        fun newIntent(context: Context): Intent = Intent(context, AuthActivity::class.java).apply {
            flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}

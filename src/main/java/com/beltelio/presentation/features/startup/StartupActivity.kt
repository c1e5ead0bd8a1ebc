/*
 * Runs the splash screen: it shows either a looping logo animation or a static logo, waits until
 * the startup view model reports Ready while the screen is resumed, then starts the next screens,
 * sends an optional track-back request and finishes. The finishAnimation flag links
 * launchApplication to the animation listener, so an animated start launches only after the
 * closing frames have played. The binding must be inflated in onCreate before
 * showLoaderAndResumeStart reads its views. launchJob holds the one state collector that is
 * running.
 */
package com.beltelio.presentation.features.startup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Firebase
import com.google.firebase.installations.installations
import com.google.firebase.messaging.messaging
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.beltelio.logger.Logger
import com.beltelio.network.interceptors.TimeoutReportingInterceptor
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ActivityStartupBinding
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class StartupActivity : BaseMobileActivity() {

    @Deprecated("HttpClientFactory", ReplaceWith("HttpClientFactory.getOkHttpClient()"))
    private fun createOkHttp(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        // Intercept okhttp timeouts and report them
        .addInterceptor(TimeoutReportingInterceptor())
        .build()

    companion object {
        private const val REGISTER_WITH_CODE_PATH = "/tvsignup/"
        // Extra key that newIntent writes and handleTrackBack reads back.
        private const val TRACK_BACK_URL = "trackBackUrl"

        // The URL travels as an intent extra, and handleTrackBack sends a GET to it only when it
        // is non-empty.
        fun newIntent(context: Context, trackBackUrl: String): Intent {
            val intent = Intent(context, StartupActivity::class.java)
            intent.putExtra(TRACK_BACK_URL, trackBackUrl)
            return intent
        }
    }

    /**
     * Set by launchApplication while the animation is visible, then read in onAnimationRepeat to
     * swap the endless loop of frames 0–91 for one pass over frames 91–126.
     */
    private var finishAnimation = false
    private lateinit var binding: ActivityStartupBinding
    /**
     * Replaced on every launchApplicationAfterAnimationEnds call after the old job is cancelled,
     * so only one collector runs at a time.
     */
    private var launchJob: Job? = null
    /**
     * Picks the next screens from the account state. If the user is logged in and has entered
     * basic info, the result is the home intents. If logged in without basic info, it is
     * onboarding alone. If not logged in, it is auth, after a logout when a user object still
     * remains. Example: user is non-null but isLoggedIn() is false, so logout() runs and the list
     * holds only the auth intent.
     */
    internal fun createIntentsV2(): List<Intent> {
        val injection = App.instance.injection
        val userIsLoggedIn = injection.accountManager.isLoggedIn()
        val userExists = injection.accountManager.user?.let {
            true
        } ?: kotlin.run {
            false
        }

        val hasUserEnteredBasicInfo = injection.accountManager.hasEnteredBasicInfo

        val userSettings = injection.userSettings

        // The deep link query is stored only while a connection exists. For data such as
        // "...?a=1", "a=1" is saved.
        if(hasAnyConnection()) {
            intent.data?.query?.let {
                userSettings.setDeepLink(it)
            }
        }

        val intentFactory = IntentFactory()

        val intents = mutableListOf<Intent>()

        if (userIsLoggedIn) {
            if(hasUserEnteredBasicInfo) {
                intents.addAll(intentFactory.homeIntents())
            } else {
                intents.add(intentFactory.onboardingV2Intent())
            }
        } else {
            if(userExists) {
                startupViewModel.logout()
            }
            intents.add(intentFactory.authIntent())
        }

        return intents
    }

    /**
     * A missing setting reads as 1f, which counts as enabled. Either scale set to 0 turns
     * animations off here.
     */
    private fun areSystemAnimationsEnabled(): Boolean {
        val animatorDuration = Settings.System.getFloat(
            this.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )
        val transitionDuration = Settings.System.getFloat(
            this.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE, 1f
        )
        return animatorDuration != 0f && transitionDuration != 0f
    }

    /**
     * Both checks must pass, otherwise showLoaderAndResumeStart shows the static logo.
     */
    private fun deviceSupportsAnimation(): Boolean {
        return areSystemAnimationsEnabled() && App.storeIsGooglePlay()
    }

    inner class IntentFactory {
        fun authIntent(): Intent =
            AuthHostActivity.newIntent(this@StartupActivity)

        // Navigation screen, followed by the what's new screen when there are pages to show
        fun homeIntents(): List<Intent> {
            val startupActivity = this@StartupActivity

            val intents = mutableListOf<Intent>()
            intents.add(NavigationActivity.newIntent(startupActivity))

            // This intent comes after the navigation intent, so startActivities places what's new
            // on top of navigation.
            if (startupActivity.getWhatsNewPages().isNotEmpty()) {
                intents.add(WhatsNewActivity.newIntent(startupActivity))
            }

            return intents
        }

        // Intent for the new onboarding v2
        // Doesn't trigger the NavigationActivity
        fun onboardingV2Intent(): Intent =
            OnboardingHostActivity.newIntent(this@StartupActivity)
    }

    /**
     * A missing or empty extra does nothing. The call to execute blocks, so it runs on a new
     * thread. A failure is logged as a warning and not rethrown, so finishing the activity never
     * waits on it.
     */
    internal fun handleTrackBack() {
        val trackBackUrlString = intent?.getStringExtra(TRACK_BACK_URL).orEmpty()
        if (trackBackUrlString.isNotEmpty()) {
            val request: Request = Request.Builder()
                .url(trackBackUrlString)
                .get().build()
            Thread {
                val result = kotlin.runCatching {
                    FirebasePerfOkHttpClient.execute(createOkHttp().newCall(request))
                }
                result.exceptionOrNull()?.let {
                    Logger.w(it, "Failed to send track-back-url")
                }
            }.start()
        }
    }

    /**
     * This always returns true, so onCreate always inflates the binding and
     * showLoaderAndResumeStart always takes its first branch.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun sdkSupportsAnimation(): Boolean = true

    /**
     * Launches at once when there is no binding or the static logo is showing. Example: on the
     * animated path the static logo is GONE, so this only sets finishAnimation and leaves the
     * launch to the animation listener.
     */
    private fun launchApplication() {
        if(!this::binding.isInitialized || binding.imgStaticLogo.visibility == View.VISIBLE) {
            launchApplicationAfterAnimationEnds()
        } else {
            finishAnimation = true
        }
    }

    private var dialog: AlertDialog? = null

    /**
     * flowWithLifecycle collects only while the screen is RESUMED and resumes collecting after it
     * returns there, so screens never start from the background. collectLatest drops handling of
     * an older state when a newer one arrives. On Ready, the order is: start the intents, send the
     * track-back, finish, then apply the fade transition.
     */
    private fun launchApplicationAfterAnimationEnds() {
        launchJob?.cancel()
        launchJob = lifecycleScope.launch {
            startupViewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                if( it is StartupState.Ready) {
                    startActivities(createIntentsV2().toTypedArray())
                    handleTrackBack()
                    finish()
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }
    }

    /**
     * Both values are logged at debug level, and only on success. Failures get no listener.
     */
    private fun logIIDToken() {
        val getIIDListener = { message: String ->
            OnSuccessListener<String> {
                Logger.d("$message $it")
            }
        }

        Firebase.installations.id.addOnSuccessListener(
            getIIDListener("Globally Unique Identifier:")
        )

        Firebase.messaging.token.addOnSuccessListener(
            getIIDListener("FCM registration token:")
        )
    }

    /**
     * Frames 0–91 loop until launchApplication sets the flag. At the next repeat, the repeat count
     * drops to 0 and the range moves to 91–126. When that single pass ends, onAnimationEnd fires
     * and starts the launch.
     */
    private fun playNormalAnimationFromComposition(composition: LottieComposition) {
        binding.animationView.setComposition(composition)
        binding.animationView.setRepeatCount(LottieDrawable.INFINITE)
        binding.animationView.setMinAndMaxFrame(0, 91)
        binding.animationView.playAnimation()
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                launchApplicationAfterAnimationEnds()
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (finishAnimation) {
                    binding.animationView.pauseAnimation()
                    binding.animationView.setRepeatCount(0)
                    binding.animationView.setMinAndMaxFrame(91, 126)
                    binding.animationView.resumeAnimation()
                }
            }
        })
    }

    ///////////////////////////////////////////////////////////////
    // Lifecycle methods
    ///////////////////////////////////////////////////////////////

    private fun showLoaderAndResumeStart() {
        if (sdkSupportsAnimation()) {
            val supportsAnimation = deviceSupportsAnimation()
            binding.imgStaticLogo.visibility = if (!supportsAnimation) View.VISIBLE else View.GONE
            binding.animationView.visibility = if (!supportsAnimation) View.GONE else View.VISIBLE
            if (supportsAnimation) {
                // The composition loads asynchronously. If it arrives as null, no animation is
                // played.
                LottieCompositionFactory.fromRawRes(
                    this,
                    R.raw.beltelio_logo_one
                ).addListener { composition ->
                    composition?.let { playNormalAnimationFromComposition(it) }
                }
                // Called before the composition arrives. The static logo is GONE here, so this
                // only sets finishAnimation.
                launchApplication()
            } else {
                // The static logo stays up for one second. If the screen is not resumed after the
                // delay, the coroutine returns without launching.
                lifecycleScope.launch {
                    delay(1.seconds)
                    if(lifecycle.currentState != Lifecycle.State.RESUMED){
                        return@launch
                    } else {
                        launchApplication()
                    }
                }
            }
        } else {
            launchApplication()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (sdkSupportsAnimation()) {
            binding = ActivityStartupBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        // Consent is requested before the splash starts, whatever path follows.
        startupViewModel.requestConsent()

        // The splash and token logging run only when needToChangeOrientation() returns false.
        if (!needToChangeOrientation()) {
            showLoaderAndResumeStart()
            logIIDToken()
        }
    }

    override fun onPause() {
        // A dialog dismissed on pause is shown again by onResume when it exists and is not
        // showing.
        dialog?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    /**
     * Created lazily by the viewModel delegate, so its first use in onCreate triggers
     * provideStartupViewModel.
     */
    private val startupViewModel: StartupViewModel by viewModel {
        provideStartupViewModel()
    }
}

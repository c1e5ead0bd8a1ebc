/*
 * Hosts the onboarding, login, registration and password-recovery screens in one fragment
 * container, layered over a bundled background video. The video plays behind the main onboarding
 * fragment. Moving to another screen pauses it and covers it with a blurred still of the current
 * frame. resumeVideo fades that still out and plays again. The video state is shared across these
 * steps: controller, textureView and previousPosition are set by prepareVideo and pauseVideo,
 * saved in onSaveInstanceState and released in onDestroy. AuthFragmentParent callbacks from the
 * auth fragments come back here and are routed to a fragment swap or to the login and registration
 * extension functions at the end.
 */
package com.beltelio.presentation.features.onboarding

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.launchUrl
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.getFragmentById
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.screenSize
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.extensions.visibility
import com.beltelio.presentation.features.auth.AuthFragmentParent
import com.beltelio.presentation.features.auth.LoginForgotPasswordFragment
import com.beltelio.presentation.features.auth.LoginFragment
import com.beltelio.presentation.features.auth.LoginNewPasswordCreatedFragment
import com.beltelio.presentation.features.auth.RegisterFragment
import com.beltelio.presentation.features.auth.SocialLoginFragment
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginActivity
import com.beltelio.presentation.features.onboarding.step.OnboardingStepsFragment
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages
import com.beltelio.presentation.features.videoplayer.PlayerStateListener
import com.beltelio.presentation.features.videoplayer.SimpleVideoController
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ActivityOnboardingBinding
import jp.wasabeef.glide.transformations.BlurTransformation

class OnboardingActivity :
    BaseMobileActivity(),
    PlayerStateListener,
    AuthFragmentParent {

    companion object {
        /**
         * Bundle key for the playback position, written in onSaveInstanceState and read back in
         * onCreate before prepareVideo seeks to it.
         */
        private const val ARGS_VIDEO_POSITION = "video_position"
        private const val ONBOARDING_START_POSITION = "onboarding_start_position"

        /**
         * The start position travels as a serializable extra, and onCreate reads it back with
         * getSerializableExtra.
         */
        fun newIntent(context: Context, startPosition: OnboardingStartPosition): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                putExtra(ONBOARDING_START_POSITION, startPosition)
            }
        }
    }

    /**
     * Returns the single OnboardingSettings object, so clear() here resets state seen by every
     * other reader of it.
     */
    val onboardingSettings: OnboardingSettings
        get() = OnboardingSettings
    /**
     * NONE is enough because the binding is only touched on the main thread; the first access is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOnboardingBinding.inflate(layoutInflater) }
    /**
     * Created by prepareVideo; its current frame is the source of the blurred still in
     * pauseVideoAndTakeScreenshot.
     */
    private var textureView: TextureView? = null
    private lateinit var startPosition: OnboardingStartPosition

    // region VIDEO PLAYER

    private var controller: SimpleVideoController? = null
    /**
     * Position recorded by pauseVideo or restored from saved state; prepareVideo seeks a new
     * controller to it.
     */
    private var previousPosition: Long = 0
    /**
     * While true, prepareVideo builds no player and resumeVideo opens the onboarding steps instead
     * of resuming playback.
     */
    private var showRegisterScreen = false

    private val videoFile: String
        get() {
            // The longer screen side picks the asset. A 1920x1080 tablet in landscape gets
            // onboarding_land.webm, and a 1280x720 phone (not above 1280) gets onboarding720.webm.
            val maxsize = windowManager.screenSize.let { maxOf(it.width, it.height) }
            return "asset:///onboarding${
                when {
                    maxsize > 1280 -> if (deviceIsTablet && !orientationIsPortrait) "_land" else ""
                    else -> if (deviceIsTablet && !orientationIsPortrait) "720_land" else "720"
                }
            }.webm"
        }

    /**
     * Pausing first stores previousPosition. If the TextureView has no frame yet, bitmap is null
     * and no still or overlay change is applied.
     */
    private fun pauseVideoAndTakeScreenshot() {
        pauseVideo()
        textureView?.bitmap?.let {
            binding.imgBackground.visibility = View.VISIBLE
            setOverlayForImage(binding)
            Glide.with(binding.imgBackground)
                .load(it)
                .centerCrop()
                .transform(BlurTransformation())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(binding.imgBackground)
        }
    }

    /**
     * Does nothing while a controller exists, so repeated calls never stack players. Any earlier
     * TextureView is removed before a fresh one fills the container.
     */
    private fun prepareVideo() {
        if (showRegisterScreen) return
        if (controller == null) {
            if (textureView != null) {
                binding.layoutVideoContainer.removeAllViewsInLayout()
            }
            textureView = TextureView(this).also {
                it.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.layoutVideoContainer.addView(it)
            }
            val video = VideoUrlContainer(videoFile, VideoType.WEBM)
            releaseVideo()

            // If setup throws, the error is logged and controller goes back to null, so the
            // activity keeps running with no video and a later call can try again.
            try {
                controller = SimpleVideoController(
                    requireNotNull(textureView),
                    this,
                    video,
                    true,
                    Size(1080, 1920)
                )
                // Seeking right after initialize lets a recreated activity continue from the saved
                // position instead of the start.
                controller?.initialize()
                controller?.seekTo(previousPosition)
            } catch (e: Exception) {
                Logger.e(e, "Onboarding video error")
                releaseVideo()
            }
        }
    }

    /**
     * Swaps the heavier image overlay for the lighter video overlay, then hides and clears the
     * still before playing.
     */
    private fun realResumeVideo(binding: ActivityOnboardingBinding) {
        setOverlayForVideo(binding)
        binding.imgBackground.isVisible = false
        binding.imgBackground.setImageDrawable(null)
        // The fade in resumeVideoAnimation leaves alpha at 0; the next still must show again.
        binding.imgBackground.alpha = 1f
        controller?.play()
    }

    private fun releaseVideo() {
        controller?.release()
        controller = null
    }

    /**
     * With no still showing, playback starts at once. Otherwise the still is faded out first, and
     * playback starts only when that fade ends. A cancelled fade therefore never restarts the
     * video.
     */
    private fun resumeVideoAnimation(binding: ActivityOnboardingBinding) {
        if (!binding.imgBackground.isVisible) {
            realResumeVideo(binding)
        } else {
            binding.imgBackground.animate()
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The fade can finish after the activity is gone, when the binding and
                        // controller must not be touched.
                        if (isDestroyed.not()) {
                            realResumeVideo(binding)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })?.visibility(false)
        }
    }

    private fun setOverlayForImage(binding: ActivityOnboardingBinding) {
        // A darker overlay (alpha 0.3) sits over the still than over moving video (0.15); both use
        // the same dark brown colour.
        setOverlayView(binding, 0.3f)
    }

    private fun setOverlayForVideo(binding: ActivityOnboardingBinding) {
        setOverlayView(binding, 0.15f)
    }

    private fun setOverlayView(binding: ActivityOnboardingBinding, alpha: Float) {
        binding.viewBackground.alpha = alpha
        binding.viewBackground.setBackgroundColor(binding.color(R.color.brown_dark))
    }

    override fun onPlayerLoading() {
        super.onPlayerLoading()
    }

    /**
     * Once the player is ready, any screen other than OnboardingFragment (for example, the login
     * screen after recreation) gets the paused, blurred still at once.
     */
    override fun onPlayerLoaded() {
        if (getFragmentById(de.beltelio.app.beltelio.R.id.fragmentContainer) !is OnboardingFragment) {
            pauseVideoAndTakeScreenshot()
        }
    }

    override fun onPlayerFinished() {
        super.onPlayerFinished()
    }

    override fun onPlayerPaused() {
        super.onPlayerPaused()
    }

    override fun onPlayerResumed() {
        super.onPlayerResumed()
    }

    override fun onPlayerError() {
        super.onPlayerError()
    }

    // endregion

    private fun setupToolbar(binding: ActivityOnboardingBinding) {
        // The toolbar starts with no up button and no title; showToolbar and hideToolbar change
        // this per screen.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.show()
    }

    /**
     * The block is skipped when no action bar is set, instead of failing on the non-null
     * assertion.
     */
    override fun configureActionBar(block: ActionBar.() -> Unit) {
        if (supportActionBar != null) {
            block(supportActionBar!!)
        }
    }

    override fun goToOnboardingScreen() {
        startClicked()
    }

    /**
     * Records the onboarding open event before the steps replace the current screen.
     */
    private fun startClicked() {
        tracking.onboardingOpen()
        startOnboardingSteps(OnboardingStepsFragment.newInstance())
    }

    override fun goToLoginScreen() {
        loginClicked()
    }

    /**
     * The video is frozen before the login screen appears, and the toolbar shows its title there.
     */
    private fun loginClicked() {
        pauseVideoAndTakeScreenshot()
        showToolbar(true)
        configureAndRefreshAppBar(this.showFragmentInContainer(LoginFragment()))
    }

    /**
     * Only isOnboardingFinished affects where the user goes next.
     */
    override fun onLoginSuccess(isOnboardingFinished: Boolean, isPremium: Boolean) {
        handleLoginSuccess(isOnboardingFinished)
    }

    override fun goToRegisterScreen() {
        showFragmentInContainer(RegisterFragment())
    }

    override fun goToUrl(url: String) {
        launchUrl(url)
    }

    override fun onRegistrationSuccess(isOnboardingFinished: Boolean) {
        handleRegistrationSuccess(isOnboardingFinished)
    }

    override fun goToPasswordRecoveryScreen() {
        showFragmentInContainer(LoginForgotPasswordFragment())
    }

    override fun goToPasswordRecoveryConfirmation() {
        showFragmentInContainer(LoginNewPasswordCreatedFragment())
    }

    /**
     * Shared back action for the auth fragments; it pops the activity's own fragment back stack.
     */
    override fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * The onboarding fragment is not added to the back stack, so back from it leaves the activity.
     * cleanSettings lets a caller also reset OnboardingSettings.
     */
    fun showOnboarding(cleanSettings: Boolean) {
        hideToolbar()
        configureAndRefreshAppBar(this.showFragmentInContainer(OnboardingFragment(), addToBackStack = false))
        if (cleanSettings) {
            onboardingSettings.clear()
        }
    }

    /**
     * Unlike showOnboarding, this always clears OnboardingSettings, so the steps begin from empty
     * settings.
     */
    private fun startOnboardingSteps(fragment: OnboardingStepsFragment) {
        pauseVideoAndTakeScreenshot()
        onboardingSettings.clear()
        showToolbar(false)
        configureAndRefreshAppBar(this.showFragmentInContainer(fragment, addToBackStack = false))
    }

    /**
     * Reached from handleRegistrationSuccess when onboarding is not finished; the toolbar is
     * hidden and the screen is not added to the back stack.
     */
    fun startAnimation() {
        hideToolbar()
        configureAndRefreshAppBar(
            this.showFragmentInContainer(OnboardingAnimationFragment.newInstance(), addToBackStack = false)
        )
    }

    // Updates the background whenever a fragment is resumed
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fragmentManager, fragment)
            // Each resumed fragment, nested ones included, resets the background. Only
            // SocialLoginFragment gets the white one.
            toggleBackgroundImageAndOverlay(fragment is SocialLoginFragment)
        }
    }

    // The social login screen gets a plain white background instead of the blurred image
    private fun toggleBackgroundImageAndOverlay(isSocialLoginFragment: Boolean) {
        val isShowingImage = !isSocialLoginFragment
        binding.imgBackground.isVisible = isShowingImage
        // The dark overlay follows the image, and the white layer is its exact opposite.
        binding.viewBackground.isVisible = binding.imgBackground.isVisible
        binding.viewBackgroundWhite.isVisible = !binding.imgBackground.isVisible

        if (isSocialLoginFragment) {
            setHomeAsCloseBlack()
        } else {
            setHomeAsCloseWhite()
        }
    }

    override fun showToolbar(withTitle: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(withTitle)
    }

    /**
     * The toolbar home button acts as back, so it pops fragments the same way as the system back
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * The one-shot flag is cleared before the steps open, so the next call resumes the video
     * normally.
     */
    override fun resumeVideo() {
        if (showRegisterScreen) {
            showRegisterScreen = false
            startClicked()
            return
        }

        resumeVideoAnimation(binding)
    }

    /**
     * Without a controller, the stored position falls to 0, so the next player starts from the
     * beginning.
     */
    override fun pauseVideo() {
        controller?.pause()
        previousPosition = controller?.getPosition() ?: 0
    }

    /**
     * The view and toolbar must exist before prepareVideo adds its TextureView and before any
     * fragment is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding)

        // A missing extra or one of another type falls back to DEFAULT.
        val positionExtra = intent.getSerializableExtra(ONBOARDING_START_POSITION) as? OnboardingStartPosition
        startPosition = positionExtra ?: OnboardingStartPosition.DEFAULT
        savedInstanceState?.let {
            previousPosition = savedInstanceState.getLong(ARGS_VIDEO_POSITION, 0)
        }
        prepareVideo()
        // Fragments are only added on a fresh start, because after recreation the fragment manager
        // restores them itself. Start positions other than REGISTER and DEFAULT add nothing here.
        if (savedInstanceState == null) {
            when (startPosition) {
                OnboardingStartPosition.REGISTER -> startClicked()
                OnboardingStartPosition.DEFAULT -> showOnboarding(false)
                else -> {}
            }
        }
        // The second argument makes nested fragments report too, so their resumes also update the
        // background.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position is saved only while a player exists; otherwise onCreate reads the default
        // 0.
        controller?.let {
            outState.putLong(ARGS_VIDEO_POSITION, it.getPosition())
        }
    }

    override fun onDestroy() {
        // The player is released while the activity is still valid, before super.onDestroy.
        releaseVideo()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        super.onDestroy()
    }
}

/**
 * A finished onboarding opens the main navigation, with the what's-new screen stacked on top when
 * it has pages, since startActivities puts the last intent in front. Otherwise the post-login flow
 * opens. This activity finishes in both cases.
 */
fun OnboardingActivity.handleLoginSuccess(isOnboardingFinished: Boolean) {
    if (isOnboardingFinished) {
        val intents = mutableListOf<Intent>(
            NavigationActivity.newIntent(this)
        )
        if (getWhatsNewPages().isNotEmpty()) {
            intents.add(
                WhatsNewActivity.newIntent(this)
            )
        }
        startActivities(intents.toTypedArray())
    } else {
        startActivity(PostLoginActivity.newIntent(this))
    }
    finish()
}

/**
 * A finished onboarding goes straight to navigation and closes this activity. Otherwise the
 * activity stays open and plays the onboarding animation.
 */
fun OnboardingActivity.handleRegistrationSuccess(isOnboardingFinished: Boolean) {
    if (isOnboardingFinished) {
        startActivity(
            NavigationActivity.newIntent(this)
        )
        finish()
    } else {
        startAnimation()
    }
}

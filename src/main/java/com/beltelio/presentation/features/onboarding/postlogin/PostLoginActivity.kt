/*
 * Hosts the post-login onboarding flow in one container, and child fragments move it forward
 * through its public show methods. On creation it loads the temporary onboarding configuration and
 * any saved state, and patches the account's gender, locale and names once. It then sets up a
 * hidden toolbar and a blurred background, and on a fresh start it waits for remote config before
 * showing the program screen. userPatched, showNewsletterOptIn and the chosen program are kept in
 * the instance state, and player-finished events are passed on to the visible fragment.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.getFragmentById
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.onboarding.OnboardingSettings
import com.beltelio.presentation.features.onboarding.postlogin.program.PostLoginProgramFragment
import com.beltelio.presentation.features.onboarding.postlogin.program.PostLoginProgramListFragment
import com.beltelio.presentation.features.videoplayer.PlayerStateListener
import de.beltelio.app.beltelio.databinding.ActivityPostLoginBinding
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropTransformation

class PostLoginActivity : BaseMobileActivity(), PlayerStateListener {

    /**
     * Created on first access in onCreate, without locking, since an activity's views are used on
     * the main thread.
     */
    private val binding: ActivityPostLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPostLoginBinding.inflate(layoutInflater)
    }

    override fun onPlayerFinished() {
        val fragment = getFragmentById(com.beltelio.shared.R.id.fragmentContainer)
        // A fragment that does not implement the listener never receives the event.
        if (fragment is PlayerStateListener) {
            fragment.onPlayerFinished()
        }
    }

    private val postLoginViewModel: PostLoginViewModel by obtainViewModel()

    /**
     * Restored from the instance state before onCreate checks it, so a recreated activity does not
     * send the profile update again.
     */
    private var userPatched = false
    private var gender: Gender? = null
    var onboardingConfiguration: OnboardingConfiguration = OnboardingConfiguration()
    private var showNewsletterOptIn: Boolean = false
    var program: ProgramV1Dto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // get saved and temp user settings
        getSavedSettings(savedInstanceState)
        // save settings to user profile
        if (!userPatched) {
            saveUserForCompatibility()
        }
        // setup toolbar (configure appearance)
        setupToolbar(binding)
        // setup background image
        showBackground(binding)
        // On recreation the fragment manager brings back the fragments already shown, so the first
        // screen is added only on a fresh start.
        if (savedInstanceState == null) {
            getRemoteConfigAndShowFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow enabled by showToolbar acts like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a program is set. getSavedSettings reads it back with a safe cast,
        // which gives null if it is absent.
        program?.let {
            outState.putSerializable(ARG_FREE_PROGRAM, it)
        }
        outState.putBoolean(ARG_USER_PATCHED, userPatched)
        outState.putBoolean(ARG_SHOW_NEWSLETTER_OPT_IN, showNewsletterOptIn)

    }

    /* Show post login newsletter opt in fragment if showNewsletterOptIn is true*/
    fun showNewsletterFragment() {
        // The flag comes from remote config. When it is false, the newsletter step is skipped and
        // the consent screen gets the user's newsletter value, or null when the account manager
        // has no user.
        if (showNewsletterOptIn) {
            configureAndRefreshAppBar(
                showFragmentInContainer(
                    PostLoginNewsletterFragment(), addToBackStack = true

                )
            )
        } else {
            App.instance.injection.accountManager.user?.let {
                showVitalDataConsentFragment(it.newsletter)
            } ?: kotlin.run { showVitalDataConsentFragment(null) }

        }
    }

    fun showVitalDataConsentFragment(newsletter: Boolean?) {
        configureAndRefreshAppBar(
            showFragmentInContainer(
                PostLoginVitalDataConsentFragment.newInstance(newsletter),
                addToBackStack = true
            )
        )
    }

    fun showVitalDataFragment(newsletter: Boolean?, consent: Boolean) {
        configureAndRefreshAppBar(
            showFragmentInContainer(
                PostLoginVitalDataFragment.newInstance(newsletter, consent),
                addToBackStack = true
            )
        )
    }

    private fun showTrialFragment() {
        configureAndRefreshAppBar(
            showFragmentInContainer(
                PostLoginTrialFragment(),
                addToBackStack = true
            )
        )
    }

    fun showVitalDataConsentOrTrial(freeProgram: ProgramV1Dto) {
        program = freeProgram
        // Premium accounts skip the trial screen and go straight to vital data consent. The
        // program is stored first so that it is saved with the instance state.
        if (App.instance.injection.accountManager.isPremium()) {
            App.instance.injection.accountManager.user?.let {
                showVitalDataConsentFragment(it.newsletter)
            } ?: kotlin.run { showVitalDataConsentFragment(null) }

        } else {
            showTrialFragment()
        }
    }

    private fun getSavedSettings(savedInstanceState: Bundle?) {
        // check temp settings from onboarding
        OnboardingSettings.getOnboardingConfiguration()?.let {
            onboardingConfiguration = it
        }

        // check current gender
        gender = if (onboardingConfiguration.genderOrdinal == -1) {
            // A genderOrdinal of -1 means onboarding picked no gender, so the account's stored
            // gender is used. Any other value is mapped through Gender.getByOrdinal.
            App.instance.injection.accountManager.gender
        } else {
            Gender.getByOrdinal(onboardingConfiguration.genderOrdinal)
        }

        // Runs on every onCreate, so push is switched on each time the activity is created.
        App.instance.injection.userSettings.isPushEnabled = true

        savedInstanceState?.let {
            // An empty bundle leaves the defaults: not patched, no newsletter opt-in and no
            // program.
            if (!it.isEmpty) {
                userPatched = it.getBoolean(ARG_USER_PATCHED)
                showNewsletterOptIn = it.getBoolean(ARG_SHOW_NEWSLETTER_OPT_IN)
                program = it.getSerializable(ARG_FREE_PROGRAM) as? ProgramV1Dto
            }
        }
    }

    private fun getUserForPatching(): UserV1Dto {
        // Throws IllegalArgumentException when the account manager has no user, and the exception
        // propagates out of onCreate.
        val existingUser = requireNotNull(App.instance.injection.accountManager.user)
        return with(UserV1Dto.builder()) {
            withId(existingUser.id)
            withGender(gender)
            withLocale(LanguageEnum.getCurrent().localeString)
            // Null or blank names from onboarding are sent as empty strings rather than left off
            // the builder.
            if (onboardingConfiguration.firstName.isNeitherNullNorBlank) {
                withFirstName(onboardingConfiguration.firstName)
            } else {
                withFirstName("")
            }
            if (onboardingConfiguration.lastName.isNeitherNullNorBlank) {
                withLastName(onboardingConfiguration.lastName)
            } else {
                withLastName("")
            }
            build()
        }
    }

    private fun saveUserForCompatibility() {
        val user = getUserForPatching()
        // Without a user id nothing is sent and userPatched stays false, so the next onCreate
        // tries again.
        user.id ?: return

        postLoginViewModel.updateUser(user)
        // Set as soon as updateUser is called; the outcome of the update is not checked here.
        userPatched = true
    }

    private fun setupToolbar(binding: ActivityPostLoginBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            // Starts with no up arrow and no title; showToolbar and hideToolbar switch these
            // later.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            show()
        }
    }

    /**
     * Adds the up arrow, which onOptionsItemSelected turns into a back press, along with the
     * other-programs title.
     */
    fun showToolbar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(com.beltelio.shared.R.string.other_programs)
        }
    }

    fun hideToolbar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setTitle("")
        }
    }

    /**
     * Set background image for post login screen
     */
    private fun showBackground(binding: ActivityPostLoginBinding) {
        val ctx = binding.root.context
        // Portrait uses a centre crop, while other orientations crop from the top.
        val portraitCrop =
            if (orientationIsPortrait) CenterCrop() else CropTransformation(
                0, 0, CropTransformation.CropType.TOP
            )

        // The blur is applied before the crop, and dontAnimate shows the image without Glide's
        // fade-in.
        Glide.with(ctx).load(de.beltelio.app.beltelio.R.drawable.background_billing_female)
            .transform(BlurTransformation(), portraitCrop).dontAnimate().into(binding.imgBackground)
    }

    private fun getRemoteConfigAndShowFragment() {
        // Bound to this activity's lifecycle. Each config value delivered stores the opt-in flag
        // and shows the program screen as the root, with no back stack entry.
        postLoginViewModel.configValuesLiveData.observe(this) {
            showNewsletterOptIn = it.showNewsletterOptIn
            configureAndRefreshAppBar(
                showFragmentInContainer(
                    PostLoginProgramFragment.newInstance(), addToBackStack = false
                )
            )
        }
    }


    fun cleanOnboardingSettings() {
        OnboardingSettings.clear()
    }

    fun showProgramListFragment(firstProgram: ProgramV1Dto) {
        // Added to the back stack, so back returns to the screen that opened the list.
        configureAndRefreshAppBar(
            showFragmentInContainer(
                PostLoginProgramListFragment.newInstance(firstProgram),
                addToBackStack = true
            )
        )
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, PostLoginActivity::class.java)
        /**
         * Bundle keys for the three values written in onSaveInstanceState.
         */
        private const val ARG_USER_PATCHED = "arg_user_patched"
        private const val ARG_FREE_PROGRAM = "arg_free_program"
        private const val ARG_SHOW_NEWSLETTER_OPT_IN = "arg_show_newsletter_opt_in"
    }

}

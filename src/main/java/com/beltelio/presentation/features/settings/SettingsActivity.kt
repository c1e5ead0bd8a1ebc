/*
 * Hosts the settings navigation graph and opens the section given in its nav args at creation.
 * Some sections are destinations in the graph; others open a Custom Tab or a dialog instead. The
 * activity also receives Spotify sign-in results, saves the chosen music service and asks the
 * visible SettingsFragment to refresh. Activity results go to both the Spotify manager and the
 * fitness-tracking controller.
 */
package com.beltelio.presentation.features.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.beltelio.data.entities.MusicServiceEnum
import com.beltelio.data.preferences.MusicSettings
import com.beltelio.fitnesstracking.FitnessTrackingFactory
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.fitnesstracking.presentation.FitnessTrackingController
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.getCurrentNavFragment
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.spotify.SpotifyAuthCallback
import com.beltelio.presentation.features.spotify.SpotifyManager
import de.beltelio.app.beltelio.NavigationGraphSettingsDirections
import de.beltelio.app.beltelio.R

class SettingsActivity : BaseMobileActivity(), SpotifyAuthCallback, FitnessTrackingProvider {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var musicSettings: MusicSettings
        private set
    private val spotifyManager = SpotifyManager()

    private val navArgs: SettingsActivityArgs by navArgs()

    private val settingsFitnessTrackingViewModel: SettingsFitnessTrackingViewModel by obtainViewModel()

    /**
     * Lazy because the host fragment exists only after setContentView has inflated the layout.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment).navController
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the navigation component's pop animations replace the
        // default closing transition.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    /**
     * Built on first use, which also creates the view model it depends on.
     */
    override val fitnessTrackingController: FitnessTrackingController by lazy {
        FitnessTrackingFactory.getFitnessTrackingController(this, settingsFitnessTrackingViewModel, getAlertBuilder())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every result goes to both handlers; each one is given the request code to tell whether
        // the result is its own.
        spotifyManager.onActivityResult(requestCode, resultCode, intent)
        fitnessTrackingController.handleFitnessTrackingResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the layout must exist before navController is first read, and
        // musicSettings must be set before any section or Spotify callback uses it.
        setContentView(R.layout.activity_settings_help)
        musicSettings = MusicSettings(this)
        spotifyManager.setSpotifyAuthCallback(this)
        showSettingItemFragment(navArgs.settingsItem)
    }

    override fun onDestroy() {
        spotifyManager.onDestroy(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSpotifyAuthFailure(userIsNotPremium: Boolean) {
        // A failed sign-in resets the stored service to NONE. The message depends on whether the
        // account lacked premium or some other error happened.
        setMusicService(MusicServiceEnum.NONE)
        val activity = this
        val i = if (userIsNotPremium) R.string.spotify_you_need_a_premium_account else R.string.spotify_there_was_an_error_try_again
        // The UI work is posted to the main thread, whichever thread calls this callback. Here the
        // toast is shown even when the activity is no longer running; only the fragment refresh is
        // guarded.
        runOnUiThread {
            Toast.makeText(activity.baseContext, i, Toast.LENGTH_LONG).show()
            if (!activity.isActivityNotRunning) {
                ((getCurrentNavFragment(activity)) as? SettingsFragment)?.checkSelectedMusicService()
            }
        }
    }

    override fun onSpotifyAuthSuccess() {
        // The setting is stored first; the toast and the fragment refresh happen only while the
        // activity is still running.
        musicSettings.setMusicSelectedConfig(MusicServiceEnum.SPOTIFY)
        val activity = this
        runOnUiThread {
            if (!activity.isActivityNotRunning) {
                Toast.makeText(activity.baseContext, R.string.spotify_connection_success, Toast.LENGTH_LONG).show()
                ((getCurrentNavFragment(activity)) as? SettingsFragment)?.checkSelectedMusicService()
            }
        }
    }

    fun setMusicService(musicService: MusicServiceEnum) {
        musicSettings.setMusicSelectedConfig(musicService)
    }

    fun showFaqInWebView() {
        CustomTabsIntent.Builder()
            .setToolbarColor(color(R.color.primary))
            .build()
            .launchUrl(this, Uri.parse(getString(R.string.beltelio_faq)))
    }

    fun showReportBugFragment() {
        showReportABugDialog(R.string.email_subject_bug, false)
    }

    fun showServiceFragment() = showServiceDialog(R.string.email_subject_service, false)

    /**
     * Faq, Service and Bug open outside the navigation graph. Main leaves the start destination as
     * it is. The other sections navigate to their own destination, and LoginWithCode passes its
     * code on.
     */
    fun showSettingItemFragment(section: SettingsItem) {
        when {
            section is SettingsItem.Faq -> showFaqInWebView()
            section is SettingsItem.Feedback -> navController.navigate(NavigationGraphSettingsDirections.toFeedBackWebView())
            section is SettingsItem.Terms -> navController.navigate(NavigationGraphSettingsDirections.toTermsWebView())
            section is SettingsItem.Privacy -> navController.navigate(NavigationGraphSettingsDirections.toPrivacyWebView())
            section is SettingsItem.Service -> showServiceFragment()
            section is SettingsItem.Bug -> showReportBugFragment()
            section is SettingsItem.Imprint -> navController.navigate(NavigationGraphSettingsDirections.toImprintWebView())
            section is SettingsItem.LoginWithCode -> navController.navigate(NavigationGraphSettingsDirections.toLoginWithCode(section.code))
            section is SettingsItem.Main -> {
                // nothing to do here
            }
        }
    }

    fun startSpotifyFlow() {
        // The result arrives later through onSpotifyAuthSuccess or onSpotifyAuthFailure, via the
        // callback registered in onCreate.
        spotifyManager.init(this)
    }

    companion object {
        /**
         * Creates an intent for this activity with no extras.
         */
        fun newIntent() = com.beltelio.presentation.common.extensions.newIntent(
            SettingsActivity::class.java
        )
    }
}

/*
 * Hosts the settings screens and the Spotify connection flow. onCreate sets up the toolbar,
 * registers this activity as the Spotify auth callback and restores a saved SettingsFragment, and
 * the click handlers push the register and change-password fragments. startSpotifyFlow starts the
 * manager, and activity results are forwarded to it. Its success or failure callback writes the
 * music service to musicSettings, then asks a visible SettingsFragment to refresh. musicSettings
 * is assigned in onCreate, so the callbacks and setMusicService need onCreate to have run.
 */
package de.beltelio.app.beltelio.ui.settings

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Toast

import de.beltelio.app.beltelio.R
import com.beltelio.presentation.features.spotify.SpotifyAuthCallback
import com.beltelio.presentation.features.spotify.SpotifyManager
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.util.MusicServiceEnum
import de.beltelio.app.beltelio.util.MusicSettings

class SettingsActivity : BaseMobileActivity(), SpotifyAuthCallback {
    lateinit var musicSettings: MusicSettings
        private set
    private val spotifyManager: SpotifyManager = SpotifyManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_help)
        musicSettings = MusicSettings(this)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Registered before any flow can be started, so the result of a flow begun by
        // startSpotifyFlow reaches onSpotifyAuthSuccess or onSpotifyAuthFailure.
        spotifyManager.setSpotifyAuthCallback(this)

        val savedFragment = getSavedFragment(savedInstanceState, SettingsFragment::class.java)
        // Only a fragment restored from the saved state is shown here. When the lookup returns
        // null, onCreate shows no fragment itself.
        if (savedFragment != null) {
            showFragment(savedFragment, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the current fragment so that getSavedFragment in onCreate can find it after the
        // activity is recreated.
        saveCurrentFragment(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun onRegisterClick(): Int {
        return showFragment(SettingsRegisterFragment())
    }

    fun onChangePasswordClick(): Int {
        return showFragment(ChangePasswordFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every result is passed on to spotifyManager with the original codes.
        spotifyManager.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        spotifyManager.onDestroy(this)
        super.onDestroy()
    }

    override fun onSpotifyAuthSuccess() {
        // The setting is written on the calling thread before the running check, so it is kept
        // even when the activity has stopped. Only the toast and the refresh are skipped in that
        // case.
        musicSettings.musicSelectedConfig = MusicServiceEnum.SPOTIFY
        runOnUiThread {
            if (isActivityNotRunning) return@runOnUiThread
            Toast.makeText(baseContext, R.string.spotify_connection_success, Toast.LENGTH_LONG).show()
            val currentFragment = getCurrentFragment()
            // Only a SettingsFragment is refreshed. If another settings screen is on top, the new
            // selection is stored but nothing on screen changes.
            if (currentFragment is SettingsFragment) {
                currentFragment.checkSelectedMusicService()
            }
        }
    }

    override fun onSpotifyAuthFailure(userIsNotPremium: Boolean) {
        setMusicService(MusicServiceEnum.NONE)
        val resIdMessage = if (userIsNotPremium) R.string.spotify_you_need_a_premium_account else R.string.spotify_there_was_an_error_try_again
        runOnUiThread {
            Toast.makeText(baseContext, resIdMessage, Toast.LENGTH_LONG).show()
            if (isActivityNotRunning) return@runOnUiThread
            val currentFragment = getCurrentFragment()
            if (currentFragment is SettingsFragment) {
                currentFragment.checkSelectedMusicService()
            }
        }
    }

    fun setMusicService(musicService: MusicServiceEnum) {
        musicSettings.musicSelectedConfig = musicService
    }

    fun startSpotifyFlow() {
        spotifyManager.init(this)
    }

    companion object {
        @JvmStatic fun newIntent(): Intent {
            return BaseActivity.newIntent(SettingsActivity::class.java)
        }
    }
}

/*
 * Hosts a Spotify playlist picker. It reads an optional preselected playlist and a shuffle flag
 * from its launch intent, then sets up SpotifyManager with itself as the auth callback. Only after
 * auth succeeds does it show SpotifyPlaylistFragment, which later opens SpotifyTrackFragment
 * through showTrackFragment and toggles the choose button through showToolbarPlaylist and
 * showToolbarTracks. When a playlist is loaded and the button is pressed, it returns that playlist
 * and the shuffle flag as an OK result and finishes; an auth failure just finishes.
 */
package com.beltelio.presentation.features.spotify

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleScrolls
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import de.beltelio.app.beltelio.R
import beltelio.spotify.Playlist
import beltelio.spotify.PlaylistSimple

class SpotifyPlaylistActivity : BaseMobileActivity(), SpotifyAuthCallback {

    /**
     * Shuffle choice handed back to the caller, seeded from ARG_SHUFFLE in onCreate.
     */
    var shuffle: Boolean = false

    /**
     * Set in onCreate through createSpotifyManager; the list fragment reads its spotifyService and
     * onDestroy calls it, so neither may run before onCreate.
     */
    lateinit var spotifyManager: SpotifyManager

    var beltelioPlaylist: PlaylistSimple? = null

    /**
     * Playlist currently loaded; choosePlaylistClicked does nothing while this is null, and the
     * list fragment clears it before opening tracks.
     */
    var playlist: Playlist? = null

    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleScrolls(false)

    companion object {
        private const val ARG_BELTELIO_BUNDLE = "ARG_BELTELIO_BUNDLE"
        private const val ARG_BELTELIO_PLAYLIST = "ARG_BELTELIO_PLAYLIST"
        const val ARG_PLAYLIST_SIMPLE = "ARG_PLAYLIST_SIMPLE"
        const val ARG_SHUFFLE = "ARG_SHUFFLE"

        // Shuffle goes straight into the extras, unlike the playlist, so onCreate reads the two in
        // different ways.
        fun newIntent(beltelioPlaylist: PlaylistSimple?, shuffle: Boolean): Intent {
            val bundle = Bundle()
            // The playlist may be null and is nested in its own bundle under ARG_BELTELIO_BUNDLE.
            // onCreate reads it back from there.
            bundle.putParcelable(ARG_BELTELIO_PLAYLIST, beltelioPlaylist)
            val intent = newIntent(SpotifyPlaylistActivity::class.java)
            intent.putExtra(ARG_BELTELIO_BUNDLE, bundle)
            intent.putExtra(ARG_SHUFFLE, shuffle)
            return intent
        }
    }

    /**
     * The callback is registered before init, so it is already in place when init starts.
     */
    private fun createSpotifyManager() {
        spotifyManager = SpotifyManager()
        spotifyManager.setSpotifyAuthCallback(this)
        spotifyManager.init(this)
    }

    /**
     * Wraps the loaded Playlist as a PlaylistSimple for the result.
     */
    fun choosePlaylistClicked() {
        playlist?.also { playlist ->
            val intent = Intent()
            intent.putExtra(ARG_PLAYLIST_SIMPLE, PlaylistSimple(playlist))
            intent.putExtra(ARG_SHUFFLE, shuffle)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spotify_playlist)
        // Tablets follow the sensor between the two landscape sides, while phones stay in
        // portrait.
        requestedOrientation = if (deviceIsTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(null)
            setTitle(null)
        }
        // A missing bundle or entry leaves beltelioPlaylist null, and then the list shows no
        // Beltelio section.
        intent.getBundleExtra(ARG_BELTELIO_BUNDLE)?.also { bundle ->
            beltelioPlaylist = bundle.getParcelable(ARG_BELTELIO_PLAYLIST)
        }
        shuffle = intent.getBooleanExtra(ARG_SHUFFLE, false)
        // The list fragment is not added here but later, from onSpotifyAuthSuccess.
        createSpotifyManager()
        // The safe call skips the wiring when the layout has no such button.
        findViewById<Button>(R.id.btnChoosePlaylist)?.setOnClickListener { choosePlaylistClicked() }
    }

    override fun onDestroy() {
        spotifyManager.onDestroy(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like back: it pops a stacked fragment first, if there is
        // one, and otherwise leaves the picker.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * userIsNotPremium is ignored, so any failure closes the picker unless the activity is already
     * not running.
     */
    override fun onSpotifyAuthFailure(userIsNotPremium: Boolean) {
        if (!isActivityNotRunning) {
            finish()
        }
    }

    /**
     * Skipped while any back-stack entry exists, so a later success does not cover an open track
     * list; the playlist fragment itself adds no entry.
     */
    override fun onSpotifyAuthSuccess() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            configureAndRefreshAppBar(showFragmentInContainer(SpotifyPlaylistFragment(), addToBackStack = false))
        }
    }

    /**
     * Hides the choose button while playlists are listed.
     */
    fun showToolbarPlaylist() {
        findViewById<Button>(R.id.btnChoosePlaylist).visibility = View.GONE
    }

    /**
     * In landscape the button's visibility is left as it was.
     */
    fun showToolbarTracks() {
        if (DeviceProperties.isPortrait)
            findViewById<Button>(R.id.btnChoosePlaylist).visibility = View.VISIBLE
    }

    /**
     * Opens the tracks of one playlist and refreshes the app bar for the new fragment.
     */
    fun showTrackFragment(userId: String, playlistId: String) {
        configureAndRefreshAppBar(showFragmentInContainer(SpotifyTrackFragment.newInstance(userId, playlistId)))
    }
}

/*
 * Hosts the Spotify playlist picker. It reads the Beltelio playlist and a shuffle flag from the
 * starting intent, creates a SpotifyManager with itself as the auth callback, shows the playlist
 * fragment when auth succeeds, and finishes when it fails. The fragments call back into it to read
 * the Beltelio playlist, store the chosen Playlist and shuffle state, open the track list and
 * switch the toolbar between playlist and track modes. The choose button returns the stored
 * playlist and the shuffle flag as an OK result.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.music.SpotifyAuthCallback;
import de.beltelio.app.beltelio.components.music.SpotifyManager;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;

import beltelio.spotify.Playlist;
import beltelio.spotify.PlaylistSimple;

public class SpotifyPlaylistActivity extends BaseMobileActivity implements SpotifyAuthCallback {

    /**
     * Result keys read by the caller; ARG_SHUFFLE is also the intent extra read in onCreate.
     */
    public static final String ARG_PLAYLIST_SIMPLE = "arg_playlist_simple";
    public static final String ARG_SHUFFLE = "arg_shuffle";
    private static final String ARG_BELTELIO_PLAYLIST = "arg_beltelio_playlist";
    private static final String ARG_BELTELIO_BUNDLE = "arg_beltelio_bundle";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.btn_choose_playlist)
    Button btnChoosePlaylist;
    /**
     * Restored from saved state in onCreate; when set, onSpotifyAuthSuccess shows it instead of a
     * new SpotifyPlaylistFragment.
     */
    private BaseFragment fragment;
    /**
     * Set through setPlaylist; SpotifyPlaylistFragment.onItemClicked resets it to null, and
     * choosePlaylistClicked does nothing while it is null.
     */
    private Playlist playlist;
    private PlaylistSimple beltelioPlaylist;
    private boolean shuffle;
    private SpotifyManager spotifyManager;

    /**
     * The playlist is wrapped in its own Bundle under ARG_BELTELIO_BUNDLE, and onCreate reads it
     * back through both keys, so the two keys must stay paired. ARG_SHUFFLE is a plain extra here
     * and is also the key used in the result.
     */
    public static Intent newIntent(PlaylistSimple gymondoplaylist, boolean shuffle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BELTELIO_PLAYLIST, gymondoplaylist);
        Intent intent = newIntent(SpotifyPlaylistActivity.class);
        intent.putExtra(ARG_BELTELIO_BUNDLE, bundle);
        intent.putExtra(ARG_SHUFFLE, shuffle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotify_playlist);

        // Tablets stay in landscape but may flip with the sensor; phones are locked to portrait.
        // SpotifyPlaylistFragment uses its five-column grid only on tablet landscape.
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");

        // After recreation the old fragment is only kept here; it is shown once auth succeeds.
        if (savedInstanceExists(savedInstanceState)) {
            fragment = getSavedFragment(savedInstanceState);
        }
        // Reads through the nested Bundle written by newIntent; shuffle defaults to false when the
        // extra is absent.
        beltelioPlaylist = getIntent().getBundleExtra(ARG_BELTELIO_BUNDLE).getParcelable(ARG_BELTELIO_PLAYLIST);
        shuffle = getIntent().getBooleanExtra(ARG_SHUFFLE, false);

        // Called for its side effect of creating and initialising the manager; the returned
        // instance is not needed here.
        getSpotifyManager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCurrentFragment(outState);
    }

    @OnClick(R.id.img_close)
    void onCloseClicked() {
        finish();
    }

    @Override
    public void onSpotifyAuthSuccess() {
        showFragment(fragment == null ? new SpotifyPlaylistFragment() : fragment, false);
    }

    @Override
    public void onSpotifyAuthFailure(boolean cancelled) {
        // Finishes only while the activity is still running, so a failure reported after that does
        // nothing.
        if (!isActivityNotRunning()) {
            finish();
        }
    }

    /**
     * Creates the manager once per activity, setting the callback before init(this) runs; later
     * calls from fragments and onDestroy get the same instance.
     */
    public SpotifyManager getSpotifyManager() {
        if (spotifyManager == null) {
            spotifyManager = new SpotifyManager();
            spotifyManager.setSpotifyAuthCallback(this);
            spotifyManager.init(this);
        }
        return spotifyManager;
    }

    public PlaylistSimple getBeltelioPlaylist() {
        return beltelioPlaylist;
    }

    @OnClick(R.id.btn_choose_playlist)
    void choosePlaylistClicked() {
        // The result wraps the full Playlist in a PlaylistSimple and carries the current shuffle
        // flag, which may differ from the one passed in.
        if (playlist != null) {
            Intent result = new Intent();
            result.putExtra(ARG_PLAYLIST_SIMPLE, new PlaylistSimple(playlist));
            result.putExtra(ARG_SHUFFLE, shuffle);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    public boolean getShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffleActive) {
        shuffle = shuffleActive;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlistSelected) {
        playlist = playlistSelected;
    }

    @Override
    protected void onDestroy() {
        getSpotifyManager().onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow, enabled only by showToolbarTracks, acts like the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showTrackFragment(String userId, String playlistId) {
        showFragment(SpotifyTrackFragment.newInstance(userId, playlistId));
    }

    public void showToolbarTracks() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            imgClose.setVisibility(View.GONE);
            appbar.setExpanded(true);
            // The choose button appears only in portrait; in landscape its visibility is left
            // unchanged.
            if (isPortrait()) {
                btnChoosePlaylist.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showToolbarPlaylist() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            imgClose.setVisibility(View.VISIBLE);
            appbar.setExpanded(true);
            btnChoosePlaylist.setVisibility(View.GONE);
        }
    }
}

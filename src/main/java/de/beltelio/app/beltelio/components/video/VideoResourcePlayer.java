/*
 * Declares what a host of video resource playback must offer: its activity, and hooks for track,
 * play state, loading, audio focus, errors and finishing.
 */
package de.beltelio.app.beltelio.components.video;

import de.beltelio.app.beltelio.ui.base.BaseActivity;

public interface VideoResourcePlayer {

    BaseActivity getVideoResourcePlayerActivity();

    void trackChanged(boolean isSkip);

    void onPlayStateChanged(boolean isPlaying);

    void setLoading(boolean isLoading);

    void showVideoErrorAndClosePlayer();

    void requestAudioFocus(boolean refocus);

    void notifyResourceChanged();

    void onVideoFinished();
}

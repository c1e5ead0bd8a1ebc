/*
 * Contract for whatever drives playback: transport controls, position queries, quality selection
 * and the source in use. TrackSelectionHelper calls updatePlayer to switch to a non-adaptive URI,
 * and trackChanged with whether the new choice counts as HD.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.view.ViewGroup;

public interface VideoController {
    void play();

    void pause();

    UrlProvider getUrlProvider();

    void previous();

    void forward();

    void release();

    long getCurrentPosition();

    void seekTo(long position);

    boolean isIncludingMusic();

    long getBufferPosition();

    void previewSeekTo(long position);

    long getVideoId();

    void forceFinish();

    void initialize();

    boolean buildQualitySelector(ViewGroup container);

    void updatePlayer(TypedVideoUri url);

    void trackChanged(boolean b);
}

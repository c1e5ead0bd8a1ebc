// Stand-in for the Spotify player SDK (com.spotify.sdk.android.player), which no registry serves:
// the audio sink that a player hands its decoded samples to. The stand-in player sends none.
package com.spotify.sdk.android.player;

public interface AudioController {
    /** Returns how many of the samples the sink took. */
    int onAudioDataDelivered(short[] samples, int sampleCount, int sampleRate, int channels);

    void onAudioFlush();

    void onAudioPaused();

    void onAudioResumed();

    void start();

    void stop();
}

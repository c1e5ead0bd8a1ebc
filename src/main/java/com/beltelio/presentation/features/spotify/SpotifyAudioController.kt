/*
 * Plays raw 16-bit PCM handed over by the Spotify player through an Android AudioTrack. Incoming
 * samples go into a ring buffer, and each delivery schedules a single-thread task. That task peeks
 * up to 4096 samples, writes what the track accepts and removes only that many, leaving the rest
 * for the next run. The track is created lazily on the first delivery and rebuilt whenever the
 * sample rate or channel count changes; flush and stop release it. playingMutex guards creation,
 * writing and release, so the writer thread never touches a released track.
 */
package com.beltelio.presentation.features.spotify

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.spotify.sdk.android.player.AudioController
import com.spotify.sdk.android.player.AudioRingBuffer
import de.beltelio.app.beltelio.components.music.SpotifyPlayerCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

class SpotifyAudioController(
    private val playCallback: SpotifyPlayerCallback
) : AudioController {
    /**
     * Holds 4096 × 20 = 81920 samples between delivery and playback.
     */
    private val audioBuffer = AudioRingBuffer(AUDIO_BUFFER_CAPACITY)
    private val playingMutex = Object()
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    private var audioTrack: AudioTrack? = null
    private var sampleRate: Int = 0
    private var channels: Int = 0
    private val audioRunnable = object : Runnable {
        private val pendingSamples = ShortArray(AUDIO_BUFFER_SIZE_SAMPLES)
        // Peeking and then removing means that samples the track refuses stay queued and are not
        // lost.
        override fun run() {

            var written = 0
            val count = audioBuffer.peek(pendingSamples)
            if (count > 0) {
                written = writeSamplesToAudioOutput(pendingSamples, count)
                audioBuffer.remove(written)
            }
        }
    }

    private fun createAudioTrack(sampleRate: Int, channels: Int) {
        if (channels == 0) {
            throw IllegalStateException("Input source has 0 channels")
        }
        if (channels != 1 && channels != 2) {
            throw IllegalArgumentException("Unsupported input source has $channels channels")
        }
        val channelConfig = if (channels == 1) {
            AudioFormat.CHANNEL_OUT_MONO
        } else {
            AudioFormat.CHANNEL_OUT_STEREO
        }
        // Twice the platform minimum for this sample rate and channel layout.
        val bufferSizeToUse =
            AudioTrack.getMinBufferSize(sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT) * 2
        val gain = this.playCallback.getStreamVolumeGain()
        synchronized(this.playingMutex) {
            this.audioTrack = AudioTrack(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build(),
                AudioFormat.Builder().setChannelMask(channelConfig)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .build(),
                bufferSizeToUse,
                AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE)
            // A track that fails to initialize is released and set to null, so writes report zero
            // and the next delivery tries to build it again.
            if (this.audioTrack?.state == AudioTrack.STATE_INITIALIZED) {
                this.audioTrack?.setVolume(gain)
                this.audioTrack?.play()
            } else {
                this.audioTrack?.release()
                this.audioTrack = null
            }
        }
    }

    private fun isAudioTrackPlaying(): Boolean {

        return (audioTrack != null
                && audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING)
    }

    private fun writeSamplesToAudioOutput(
        samples: ShortArray,
        samplesCount: Int
    ): Int {
        var samplesWritten = 0
        synchronized(this.playingMutex) {
            // Nothing is written while the track is paused or missing, so the result stays 0;
            // negative error codes from write are also reported as 0.
            if (isAudioTrackPlaying()) {
                val written =
                    this.audioTrack?.write(samples, 0, samplesCount) ?: AudioTrack.ERROR
                if (written > 0) {
                    samplesWritten = written
                }
            }
        }
        return samplesWritten
    }

    override fun onAudioDataDelivered(
        samples: ShortArray,
        sampleCount: Int,
        sampleRate: Int,
        channels: Int
    ): Int {
        // Example: after 44100 Hz stereo, a 48000 Hz delivery releases the old track, so a new one
        // is built for the new format.
        if (this.audioTrack != null
            && (this.sampleRate != sampleRate || this.channels != channels)
        ) {
            synchronized(this.playingMutex) {
                this.audioTrack?.release()
                this.audioTrack = null
            }
        }
        this.sampleRate = sampleRate
        this.channels = channels
        // An existing track has its gain refreshed from the callback on every delivery.
        val audioTrack = this.audioTrack?.let {
            it.setVolume(this.playCallback.getStreamVolumeGain())
            it
        } ?: this.createAudioTrack(sampleRate, channels)
        // After stop shuts the executor down, execute throws RejectedExecutionException. It is
        // ignored here, and the samples are still buffered.
        try {
            this.executorService.execute(this.audioRunnable)
        } catch (ig: RejectedExecutionException) {
        }

        // Returns the count reported by the ring buffer's write.
        return this.audioBuffer.write(samples, sampleCount)
    }

    override fun onAudioFlush() {
        // Queued samples are discarded along with the track.
        this.audioBuffer.clear()
        synchronized(this.playingMutex) {
            this.audioTrack?.pause()
            this.audioTrack?.flush()
            this.audioTrack?.release()
            this.audioTrack = null
        }
    }

    override fun onAudioPaused() {
        this.audioTrack?.pause()
    }

    override fun onAudioResumed() {
        this.audioTrack?.play()
    }

    override fun stop() {
        // Shutting down lets a writer run that is already queued finish, but rejects new ones.
        this.executorService.shutdown()
        synchronized(this.playingMutex) {
            this.audioTrack?.pause()
            this.audioTrack?.release()
            this.audioTrack = null
        }
    }

    override fun start() {
    }

    companion object {
        private const val AUDIO_BUFFER_SIZE_SAMPLES = 4096
        private const val AUDIO_BUFFER_CAPACITY = AUDIO_BUFFER_SIZE_SAMPLES * 20
    }
}

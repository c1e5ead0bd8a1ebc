/*
 * Collects the settings a VideoPlayer needs through a builder block: the context, the manifest,
 * the default track and the stream options. The setters can be called in any order and more than
 * once, and the last value wins. build throws if any of the three required values is missing, then
 * picks the manifest strategy that matches the manifest's concrete type. It passes everything to
 * VideoPlayerImpl.
 */
package com.beltelio.player.core

import android.annotation.SuppressLint
import android.content.Context
import com.beltelio.common.models.videoplayer.MultipleVideoManifest
import com.beltelio.common.models.videoplayer.SingleVideoManifest
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.implementations.VideoPlayerImpl

class VideoPlayerBuilder {
    class StreamConfig {
        var playWhenReady: Boolean = false
    }
    private var hostContext: Context? = null
    private var videoManifest: Video.Manifest? = null
    private var defaultTrackConfig: TrackConfig? = null
    /**
     * There is a single shared instance, so repeated stream blocks build on each other and only
     * overwrite the fields they assign.
     */
    private val streamConfig: StreamConfig = StreamConfig()


    fun context(context: Context) {
        this.hostContext = context
    }

    fun manifest(manifest: Video.Manifest) {
        this.videoManifest = manifest
    }

    fun defaultTrack(trackConfig: TrackConfig) {
        this.defaultTrackConfig = trackConfig
    }

    fun stream(config: StreamConfig.() -> Unit) {
        streamConfig.config()
    }

    @SuppressLint("UnsafeOptInUsageError")
    internal fun build(): VideoPlayer {
        // Each missing required value throws IllegalStateException. playWhenReady needs no check
        // because it defaults to false.
        val context = hostContext ?: throw IllegalStateException("context is required in VideoPlayer.build")
        val manifest = videoManifest ?:  throw IllegalStateException("manifest is required in VideoPlayer.build")
        val trackConfig = defaultTrackConfig ?:  throw IllegalStateException("track config is required in VideoPlayer.build")
        val playWhenReady = streamConfig.playWhenReady

        // Any other manifest subtype is rejected here, so only the single and multiple manifest
        // kinds can be played.
        val manifestStrategy = when (manifest) {
            is SingleVideoManifest -> SingleVideoManifestStrategy(manifest)
            is MultipleVideoManifest -> MultipleVideoManifestStrategy(manifest)
            else -> throw IllegalStateException("Unsupported Video.Manifest $manifest")
        }

        return VideoPlayerImpl(
            context = context,
            initialTrackConfig = trackConfig,
            playWhenReady = playWhenReady,
            manifestStrategy = manifestStrategy
        )
    }
}

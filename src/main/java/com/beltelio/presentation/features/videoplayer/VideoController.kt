/*
 * Defines what a player screen needs from a playback controller: position reads, transport
 * commands, preview seeks, track parameter updates and release. TvVideoController implements it
 * over ExoPlayer, where release() ends all use.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.beltelio.common.models.videoplayer.VideoCustomData
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings

interface VideoController {
    val currentPosition: Long
    val bufferPosition: Long

    val videoPlayerSettings: VideoPlayerSettings

    var videoId: Long
    var videoUrlsContainer: VideoUrlsContainer
    val trackSelector: DefaultTrackSelector?

    var videoCustomData: VideoCustomData?

    fun forceFinish()
    fun previous()
    fun forward()
    fun pause()
    fun play()
    fun previewSeekTo(progress: Long)
    fun seekTo(progress: Long)
    fun release()
    fun trackChanged(parameters: DefaultTrackSelector.Parameters?)
}

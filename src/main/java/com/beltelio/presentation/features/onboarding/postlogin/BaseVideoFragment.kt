/*
 * Runs a single video player for a fragment. prepareVideo builds the player on a surface and
 * startVideo plays it. onPause saves the position and releases the player, and the next
 * prepareVideo seeks back to that position. When playback finishes or resetVideo is called, the
 * position returns to 0 and the subclass hides the video.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.os.Bundle
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.features.videoplayer.PlayerStateListener
import com.beltelio.presentation.features.videoplayer.SimpleVideoController
import com.beltelio.presentation.features.videoplayer.WorkoutTimeStampListener
import beltelio.rest.dto.v1.program.ProgramV1Dto

abstract class BaseVideoFragment(layoutId: Int) : Fragment(layoutId), PlayerStateListener,
    WorkoutTimeStampListener {
    private var controller: SimpleVideoController? = null
    var isVideoPlaying: Boolean = false
        private set
    /**
     * Saved in onPause and restored by seekTo in prepareVideo, so a pause at position 42000 makes
     * the next prepared player seek to 42000.
     */
    private var previousPosition: Long = 0
    private var loop = false
    private fun releaseVideo() {
        controller?.release()
        controller = null
    }

    private fun resumeVideo() {

        // If the playing flag is false, the video is hidden instead. After onPause the controller
        // is null, so play does nothing until prepareVideo runs again.
        if (isVideoPlaying) {
            controller?.play()

        } else {
            hideVideo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the saved position and the playing
        // flag survive rotation.
        retainInstance = true
    }

    override fun onPause() {
        controller?.let { previousPosition = it.getPosition() }
        releaseVideo()
        super.onPause()
    }

    override fun onPlayerFinished() {
        hideVideo()
        resetVideo()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
        resumeVideo()
    }

    fun prepareVideo(surface: SurfaceView?, program: ProgramV1Dto) {
        // An existing controller is kept, so repeated calls never build a second player.
        if (controller != null) return
        val videoUrlContainer = VideoUrlContainer(
            program.videoUrl + VideoType.HD.id,
            VideoType.HD
        )
        // A null surface makes the !! throw. The catch logs it and leaves the controller null.
        try {
            controller = SimpleVideoController(surface!!, this, videoUrlContainer, loop).apply {
                initialize()
            }
            controller?.apply {
                seekTo(previousPosition)
            }
        } catch (e: Exception) {
            Logger.e(e, "Player initialization error")
            controller = null
        }

    }

    fun resetVideo() {
        previousPosition = 0
        isVideoPlaying = false
        releaseVideo()
    }

    fun startVideo() {
        isVideoPlaying = true
        resumeVideo()
    }

    abstract fun hideVideo()
}

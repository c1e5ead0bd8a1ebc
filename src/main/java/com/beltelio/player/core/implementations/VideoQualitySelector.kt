/*
 * Reads and limits video resolution on a MediaController. getVideoQualities lists the sizes in the
 * current video track group, and setVideoQuality narrows the controller's track selection
 * parameters to a size window.
 */
package com.beltelio.player.core.implementations

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.session.MediaController
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.util.AUTO
import com.beltelio.player.util.HD
import com.beltelio.player.util.NHD
import com.beltelio.player.util.VGA

internal class VideoQualitySelector(private val controller: MediaController) {

    private val defaultVideoQualities = listOf(VideoQuality.AUTO, VideoQuality.NHD, VideoQuality.VGA, VideoQuality.HD)

    /**
     * Indices run from 0 until length, so an empty group gives an empty list.
     */
    private fun getFormats(trackGroup: TrackGroup) = (0 until trackGroup.length).map { trackGroup.getFormat(it) }

    fun getVideoQualities(): List<VideoQuality> {
        val videoTrackGroups = controller.currentTracks.groups
        // Only the first video group counts. When there is none, the fixed default list is
        // returned, but a group that is present with no formats yields an empty list.
        return videoTrackGroups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }?.let { videoTrack ->
            getFormats(videoTrack.mediaTrackGroup).map { VideoQuality(it.height, it.width) }
        } ?: run {
            defaultVideoQualities
        }
    }

    fun setVideoQuality(quality: VideoQuality) {
        // Builds on the current parameters, so other settings are kept. For HD, max and min are
        // both HD's size, which pins selection to it; for AUTO, max uses AUTO's size and min uses
        // NHD's.
        controller.trackSelectionParameters.buildUpon().apply {
            setMaxVideoSize(quality.width, quality.height)
            // The second size bound uses NHD when AUTO is selected
            val minimalQuality = if (quality == VideoQuality.AUTO) VideoQuality.NHD else quality
            setMinVideoSize(minimalQuality.width, minimalQuality.height)
        }.build().also { controller.setTrackSelectionParameters(it) }
    }
}

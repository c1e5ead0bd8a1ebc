/*
 * Lists the video qualities a viewer can pick for renderer 0 of a DefaultTrackSelector and applies
 * a chosen one as a selection override. The constructor takes a snapshot of the mapped track info,
 * that renderer's track groups, its disabled flag and which groups are adaptive. A helper
 * therefore reflects the selector only as it was when built, while the current override is read
 * fresh on each access. qualities turns the snapshot into an Auto entry plus one entry per usable
 * track, isSelected compares an entry with the current override, and selectVideoQuality writes new
 * parameters back to the selector.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.beltelio.presentation.entities.videoplayer.VideoPlayerQuality

class TrackSelectionHelper(private val selector: DefaultTrackSelector) {

    private val rendererIndex = 0

    private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = selector.currentMappedTrackInfo
    /**
     * With no mapping yet, an empty array is used, so qualities offers only Auto.
     */
    private val trackGroups: TrackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex) ?: TrackGroupArray()
    private val trackGroupsAdaptive = BooleanArray(trackGroups.length)
    private val isDisabled = selector.parameters.getRendererDisabled(rendererIndex)

    private val selectionOverride: DefaultTrackSelector.SelectionOverride?
        get() = selector.parameters.getSelectionOverride(rendererIndex, trackGroups)

    init {
        // A group counts as adaptive when the renderer can switch within it and it holds more than one track
        for (groupIndex in 0 until trackGroups.length) {
            // requireNotNull cannot throw here, because a null mappedTrackInfo leaves trackGroups
            // empty and the loop never runs.
            val trackGroupSupport = requireNotNull(mappedTrackInfo).getAdaptiveSupport(rendererIndex, groupIndex, false)
            trackGroupsAdaptive[groupIndex] = trackGroupSupport != C.FORMAT_UNSUPPORTED_TYPE &&
                trackGroups.get(groupIndex).length > 1
        }
    }

    private fun isValidFormat(format: Format): Boolean {
        // Only exact heights pass, so a 720-pixel track is not offered.
        return format.height in listOf(360, 480, 1080)
    }

    val qualities: List<VideoPlayerQuality>
        get() {
            val qualities = mutableListOf<VideoPlayerQuality>()

            // Auto is always first, so the list is never empty.
            qualities.add(VideoPlayerQuality.Auto)

            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups.get(groupIndex)

                // Tracks in groups that are not adaptive are skipped entirely.
                if (trackGroupsAdaptive[groupIndex]) {
                    for (trackIndex in 0 until group.length) {
                        val format = group.getFormat(trackIndex)
                        val formatSupport = mappedTrackInfo?.getTrackSupport(rendererIndex, groupIndex, trackIndex)

                        if (isValidFormat(format) && formatSupport == C.FORMAT_HANDLED) {
                            qualities.add(VideoPlayerQuality.Value(format, groupIndex, trackIndex))
                        }
                    }
                }
            }

            return qualities
        }

    fun isSelected(quality: VideoPlayerQuality): Boolean {
        val selectionOverride = selectionOverride

        return when (quality) {
            is VideoPlayerQuality.Auto -> !isDisabled && selectionOverride == null
            is VideoPlayerQuality.Value -> selectionOverride?.groupIndex == quality.groupIndex && selectionOverride.containsTrack(quality.trackIndex)
        }
    }

    fun selectVideoQuality(context: Context, quality: VideoPlayerQuality): DefaultTrackSelector.Parameters {
        val newSelectionOverride = quality.selectionOverride
        // When the chosen override already applies, the parameters are left untouched and only the
        // current ones are returned.
        if (selectionOverride != newSelectionOverride) {
            val params = selector.buildUponParameters()
            // Writes back the disabled flag captured at construction.
            params.setRendererDisabled(rendererIndex, isDisabled)
            if (newSelectionOverride != null) {
                params.setSelectionOverride(rendererIndex, trackGroups, newSelectionOverride)
            } else {
                params.clearSelectionOverrides(rendererIndex)
            }
            // Passing true lets the viewport follow orientation changes.
            params.setViewportSizeToPhysicalDisplaySize(context, true)
            selector.setParameters(params)
        }
        return selector.parameters
    }
}

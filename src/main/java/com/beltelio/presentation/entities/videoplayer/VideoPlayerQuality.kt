/*
 * Models a player quality choice as either automatic or one specific track, given by group index,
 * track index and its media3 Format. From that choice it derives a display label, a track selector
 * override and a string used for tracking.
 */
package com.beltelio.presentation.entities.videoplayer

import androidx.media3.common.Format
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

sealed class VideoPlayerQuality {
    object Auto: VideoPlayerQuality()
    data class Value(val format: Format, val groupIndex: Int, val trackIndex: Int): VideoPlayerQuality()

    /**
     * Only heights 1080, 480 and 360 get a label, so a 720-pixel Format yields "Not Valid".
     */
    val formatName: Text get() = when (this) {
        is Auto -> Text(R.string.quality_auto)
        is Value -> Text(when (format.height) {
            1080 -> "HD"
            480 -> "480"
            360 -> "360"
            else -> "Not Valid"
        })
    }

    /**
     * Auto yields null; Value wraps its own group and track indexes.
     */
    val selectionOverride: DefaultTrackSelector.SelectionOverride? get() = when (this) {
        Auto -> null
        is Value -> DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
    }

    val trackingString get() = when (this) {
        is Auto -> "auto"
        is Value -> format.height.toString()
    }
}

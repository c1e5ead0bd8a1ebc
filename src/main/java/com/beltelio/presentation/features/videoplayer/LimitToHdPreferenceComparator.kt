/*
 * Adds a tiebreak to another comparator: only when it returns 0 are containers compared by whether
 * their limitToHD equals settings.limitToHD.
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoUrlContainer

// On a tie, prefers videos whose HD limit matches the settings.
class LimitToHdPreferenceComparator(
    private val thisThenBy: Comparator<VideoUrlContainer>,
    private val settings: VideoPlayerSettings
) : Comparator<VideoUrlContainer> {

    override fun compare(a: VideoUrlContainer, b: VideoUrlContainer): Int {
        val result = thisThenBy.compare(a, b)
        return if (result == 0) {
            // Booleans sort false first, so the matching side wins: with settings true, a true and
            // b false this gives -1.
            compareValues(a.limitToHD != settings.limitToHD, b.limitToHD != settings.limitToHD)
        } else {
            result
        }
    }
}

/*
 * Adds a tiebreak to another comparator: only when it returns 0 are containers compared by whether
 * hasMusic equals settings.hasMusic().
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoUrlContainer

// On a tie, prefers videos whose music matches the settings.
class MusicPreferenceComparator(
    private val thisThenBy: Comparator<VideoUrlContainer>,
    private val settings: VideoPlayerSettings
) : Comparator<VideoUrlContainer> {

    override fun compare(a: VideoUrlContainer, b: VideoUrlContainer): Int {
        val result = thisThenBy.compare(a, b)
        return if (result == 0) {
            // Booleans sort false first, so the matching side wins: with hasMusic() true, a true
            // and b false this yields -1.
            compareValues(a.hasMusic != settings.hasMusic(), b.hasMusic != settings.hasMusic())
        } else {
            result
        }
    }
}

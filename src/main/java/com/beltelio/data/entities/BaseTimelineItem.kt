/*
 * Open base for timeline entries, holding an integer view type that defaults to 0; VT_VIDEO is 1.
 */
package com.beltelio.data.entities

open class BaseTimelineItem(
        val viewType: Int = 0
) {
    companion object {
        const val VT_VIDEO = 1
    }
}

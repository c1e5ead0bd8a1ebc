/*
 * A timeline item with no data of its own that only passes a fixed private view type to its base
 * class.
 */
package com.beltelio.presentation.entities

import com.beltelio.data.entities.BaseTimelineItem

class UnlockItem : BaseTimelineItem(VIEW_TYPE) {

    companion object {
        private const val VIEW_TYPE = 100
    }
}

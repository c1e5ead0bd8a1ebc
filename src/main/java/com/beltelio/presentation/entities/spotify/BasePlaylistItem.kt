/*
 * Tags playlist entries with an integer view type; subclasses pass one of seven distinct VT_
 * constants.
 */
package com.beltelio.presentation.entities.spotify

open class BasePlaylistItem(val viewType: Int) {
    companion object {
        const val VT_HEADER = 0
        const val VT_ITEM = 1
        const val VT_ITEM_LAND = 2
        const val VT_ITEM_BELTELIO_LAND = 3
        const val VT_IMAGE = 4
        const val VT_SHUFFLE = 5
        const val VT_EMPTY = 6
    }
}

/*
 * Describes one item that a favorite toggle can act on. Subclasses supply the item's id, its
 * current flag, suspend calls that mark or unmark it, and a tracking hook. The base class picks
 * the on and off icon and tint resources once, from a FavoriteType.
 */
package com.beltelio.presentation.common.favoritebutton

import com.beltelio.presentation.entities.FavoriteType
import de.beltelio.app.beltelio.R

abstract class FavoriteData(
    val resourceClassName: String,
    type: FavoriteType,
    defaultActiveColor: Int = R.color.primary03
) {
    abstract val dtoId: Long

    abstract fun isFavorite(): Boolean
    abstract fun setFavorite(favorite: Boolean)
    abstract suspend fun markAsFavorite()
    abstract suspend fun unmarkAsFavorite()
    abstract fun track(favorite: Boolean)

    val drawableResOn: Int = R.drawable.ic_favorite
    var colorResOn: Int
        private set
    var drawableResOff: Int
        private set
    var colorResOff: Int
        private set

    /**
     * Only the off icon varies by type. OUTLINE_WHITE ignores defaultActiveColor and uses
     * text_primary for both states. For example, NORMAL gives defaultActiveColor when on and
     * gray_medium when off.
     */
    init {
        when (type) {
            FavoriteType.NORMAL -> {
                colorResOn = defaultActiveColor
                colorResOff = R.color.gray_medium
                drawableResOff = R.drawable.ic_favorite
            }
            FavoriteType.OUTLINE_COLOR -> {
                colorResOn = defaultActiveColor
                colorResOff = R.color.gray_dark
                drawableResOff = R.drawable.ic_favorite_border
            }
            FavoriteType.OUTLINE_WHITE -> {
                colorResOn = R.color.text_primary
                colorResOff = R.color.text_primary
                drawableResOff = R.drawable.ic_favorite_border
            }
        }
    }
}

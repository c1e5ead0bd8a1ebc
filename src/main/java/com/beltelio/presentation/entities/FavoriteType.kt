/*
 * Favorite variants: plain, or outlined in color or white.
 */
package com.beltelio.presentation.entities

enum class FavoriteType {
    NORMAL,
    OUTLINE_COLOR,
    OUTLINE_WHITE
}

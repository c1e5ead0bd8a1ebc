package com.beltelio.presentation.common.userworkout

/**
 * A list item that can be marked as a favourite.
 */
interface Favoritable {
    val isFavorite: Boolean
}

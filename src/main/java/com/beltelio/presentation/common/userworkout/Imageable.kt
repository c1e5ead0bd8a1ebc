package com.beltelio.presentation.common.userworkout

/**
 * A list item shown with an image.
 */
interface Imageable {
    val imageUrl: String
}

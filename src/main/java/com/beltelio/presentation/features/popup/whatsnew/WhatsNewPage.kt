/*
 * Describes one What's New page: its text resources, background color, an image and an optional
 * button action.
 */
package com.beltelio.presentation.features.popup.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class WhatsNewPage(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val backgroundColor: Color,
    val image: Image,
    val action: Action?
) {
    /**
     * An image is a Static drawable or a Lottie raw animation drawn on a colored card.
     */
    interface Image
    @JvmInline
    value class Static(@DrawableRes val imageRes: Int) : Image
    data class Lottie(@RawRes val rawRes: Int, val cardColor: Color) : Image

    interface Action
    data class DeepLink(
        val link: String,
        @StringRes val buttonRes: Int
    ) : Action
}

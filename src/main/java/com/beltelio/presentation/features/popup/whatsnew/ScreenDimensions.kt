/*
 * Bundles the Dp sizes for the what's-new screen layout: footer, paddings, card height and Lottie
 * animation size.
 */
package com.beltelio.presentation.features.popup.whatsnew

import androidx.compose.ui.unit.Dp

internal data class ScreenDimensions(
    val footerHeight: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val buttonHorizontalPadding: Dp,
    val cardHeight: Dp,
    val lottieSize: Dp,
)

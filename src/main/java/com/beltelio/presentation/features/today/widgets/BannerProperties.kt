/*
 * Groups the column and image modifiers with an image resource id for a banner.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.ui.Modifier

internal data class BannerProperties(
    val columnModifier: Modifier,
    val imageModifier: Modifier,
    val imageResource: Int,
)

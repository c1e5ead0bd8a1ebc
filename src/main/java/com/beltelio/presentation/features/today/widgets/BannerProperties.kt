package com.beltelio.presentation.features.today.widgets

import androidx.compose.ui.Modifier

/**
 * Private, so usable only from within this file.
 */
private data class BannerProperties(
    val columnModifier: Modifier,
    val imageModifier: Modifier,
    val imageResource: Int,
)

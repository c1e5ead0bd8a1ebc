/*
 * Holds the four colors a search screen uses, built by SearchScreenDefaults.defaultColors.
 */
package com.beltelio.presentation.features.search

import androidx.compose.ui.graphics.Color

data class SearchScreenColors(
    val default: Color,
    val disabled: Color,
    val cursor: Color,
    val background: Color,
)

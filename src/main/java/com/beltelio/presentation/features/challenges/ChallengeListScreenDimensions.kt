/*
 * Pairs a top margin with a card height in Dp, visible only in this file.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.unit.Dp

private data class ChallengeListScreenDimensions(
        val topMargin: Dp,
        val cardHeight: Dp
)

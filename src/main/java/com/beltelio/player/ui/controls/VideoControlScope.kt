/*
 * Layout values shared by video controls: horizontal spacing and orientation.
 */
package com.beltelio.player.ui.controls

import androidx.compose.ui.unit.Dp

interface VideoControlScope {
    val horizontalSpacing: Dp
    val isLandscape: Boolean
}

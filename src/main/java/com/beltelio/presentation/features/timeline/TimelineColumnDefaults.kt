/*
 * Supplies the fixed 24 dp bottom content padding for the timeline column.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TimelineColumnDefaults {
    val contentPaddingBottom: Dp
        get() = 24.dp
}

/*
 * Holds the three toolbar heights as plain floats, which ToolbarState uses to bound scroll
 * offsets.
 */
package com.beltelio.presentation.features.progress

internal data class ToolbarSize(
    val pinned: Float,
    val expanded: Float,
    val collapsed: Float,
)

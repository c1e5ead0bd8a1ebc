/*
 * Selects how LoadStatusFlipper2 shows loading and results for a config.
 */
package com.beltelio.presentation.common.loadstatus

enum class LoadStatusFlipperType {
    LOAD_AND_SHOW_CONTENT,
    SAVE_AND_NAVIGATE,
    SHOW_CONTENT
}

/*
 * Three progress bar kinds, visible only inside this module: primary, secondary and chapter.
 */
package com.beltelio.presentation.features.videoplayer

internal enum class ProgressBarType {
    PRIMARY,
    SECONDARY,
    CHAPTER,
}

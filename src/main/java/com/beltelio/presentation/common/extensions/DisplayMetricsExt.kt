/*
 * Converts the display width to dp, e.g. 1080 px at density 2.625 gives about 411.4.
 */
package com.beltelio.presentation.common.extensions

import android.util.DisplayMetrics

val DisplayMetrics.widthDp: Float
    get() = widthPixels / density

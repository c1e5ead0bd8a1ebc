/*
 * Colors a SeekBar through tint lists: progress in the caller's color, a gray_dark track, and
 * white for both the thumb and the secondary progress.
 */
package com.beltelio.presentation.common.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.shared.R

/**
 * Tints the progress with [activeColor] and applies the default track and thumb colors.
 */
fun SeekBar.tint(@ColorInt activeColor: Int) {
    val backgroundColor = ContextCompat.getColor(context, R.color.gray_dark)

    progressTintList = ColorStateList.valueOf(activeColor)

    // Secondary progress is white at the forty opacity level of ColorHelper.
    secondaryProgressTintList = ColorStateList.valueOf(
        ColorHelper.applyOpacity(Color.WHITE, ColorHelper.Opacity.FORTY)
    )

    progressBackgroundTintList = ColorStateList.valueOf(backgroundColor)

    thumbTintList = ColorStateList.valueOf(Color.WHITE)
}

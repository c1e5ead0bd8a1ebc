/*
 * Tints the parts of a SeekBar: the progress in the caller's color, the unfilled track in the
 * seek_bar_background color resource and the thumb in plain white.
 */
package com.beltelio.presentation.common

import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.SeekBar

import androidx.annotation.ColorInt


import com.beltelio.presentation.common.ColorHelper.Opacity

import de.beltelio.app.beltelio.R

object TintHelper {

    fun tintSeekBar(seekbar: SeekBar, @ColorInt color: Int) {
        val backgroundColor = ContextCompat.getColor(seekbar.context, R.color.seek_bar_background)
        seekbar.progressTintList = ColorStateList.valueOf(color)
        // Secondary progress ignores color, so every tinted bar shows the same white at forty
        // percent opacity.
        seekbar.secondaryProgressTintList = ColorStateList.valueOf(
            ColorHelper.applyOpacity(
                Color.WHITE,
                Opacity.FORTY
            )
        )
        seekbar.progressBackgroundTintList = ColorStateList.valueOf(backgroundColor)
        seekbar.thumbTintList = ColorStateList.valueOf(Color.WHITE)
    }
}

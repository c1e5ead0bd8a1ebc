/*
 * Maps each difficulty Level to its icon and title resources. The exhaustive when blocks compiling
 * when a new Level is added until both maps cover it.
 */
package com.beltelio.data.common.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.common.models.Level
import com.beltelio.shared.R

@DrawableRes
fun Level.getDrawableRes(): Int =
    when (this) {
        Level.EASY -> R.drawable.ic_level_1
        Level.MEDIUM -> R.drawable.ic_level_2
        Level.HARD -> R.drawable.ic_level_3
    }

@StringRes
fun Level.getTitleRes(): Int =
    when (this) {
        Level.EASY -> R.string.level_easy
        Level.MEDIUM -> R.string.level_medium
        Level.HARD -> R.string.level_hard
    }

/*
 * Pairs named text colors with color resource ids; FONT_GRAY_DARK maps to gray_dark.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.shared.R

enum class FontColor(val colorRes: Int) {
    FONT_GRAY_DARK(R.color.gray_dark),
    WHITE(R.color.white),
    PRIMARY(R.color.primary03),
    PRIMARY_LIGHT(R.color.primary_light),
    GRAY_MEDIUM(R.color.gray_medium),
    BEIGE(R.color.beige),
}

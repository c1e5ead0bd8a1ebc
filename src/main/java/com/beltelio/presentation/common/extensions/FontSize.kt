/*
 * Fixed Float font sizes; each entry name matches its number, e.g. FONT_16 holds 16f.
 */
package com.beltelio.presentation.common.extensions

enum class FontSize(val value: Float) {
    FONT_12(12f),
    FONT_14(14f),
    FONT_16(16f),
    FONT_18(18f),
    FONT_20(20f),
    FONT_24(24f),
    FONT_28(28f),
    FONT_36(36f),
    FONT_42(42f),
    FONT_48(48f),
}

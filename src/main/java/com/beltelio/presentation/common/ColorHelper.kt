package com.beltelio.presentation.common

import android.graphics.Color
import kotlin.math.min

/**
 * Provides utility methods for color manipulation.
 */
@Deprecated("Use Color Extensions in the core module")
class ColorHelper {

    /**
     * opacityValue is the two-digit hex form of opacityCode, which is the percent of 255 rounded,
     * e.g. FIFTY is 0x80 = 128 and TWENTY is 0x33 = 51.
     */
    enum class Opacity(val opacityValue: String, val opacityCode: Int) {
        TRANSPARENT("00", 0),
        FIVE("0D", 13),
        TEN("1A", 26),
        FIFTEEN("26", 38),
        TWENTY("33", 51),
        TWENTY_FIVE("40", 64),
        THIRTY("4D", 77),
        THIRTY_FIVE("59", 89),
        FORTY("66", 102),
        FORTY_FIVE("73", 115),
        FIFTY("80", 128),
        FIFTY_FIVE("8C", 140),
        SIXTY("99", 153),
        SIXTY_FIVE("A6", 166),
        SEVENTY("B3", 179),
        SEVENTY_FIVE("BF", 191),
        EIGHTY("CC", 204),
        EIGHTY_FIVE("D9", 217),
        NINETY("E6", 230),
        NINETY_FIVE("F2", 242),
        FULL("FF", 255)
    }

    companion object {
        private const val COLOR_SIGN = "#"

        private fun applyFactorToArgb(
            amount: Int,
            argb: IntArray,
            darkFactor: Boolean
        ): Int {
            // amount is a percent. Each RGB channel is scaled by (1 - f) to darken or (1 + f) to
            // lighten, e.g. 200 darkened by 20 gives 160. Lightening 250 by 20 gives 300, capped
            // at 255. Alpha in argb[0] is left as is.
            val factor = amount / 100.0f
            val signedFactor = if (darkFactor) -1.0f * factor else factor
            argb[1] = min((argb[1] * (1 + signedFactor)).toInt(), 255)
            argb[2] = min((argb[2] * (1 + signedFactor)).toInt(), 255)
            argb[3] = min((argb[3] * (1 + signedFactor)).toInt(), 255)
            return getColorFromArgb(argb)
        }

        private fun cleanColor(color: String?): String? {
            // Removes every '#', not only a leading one.
            return color?.replace(COLOR_SIGN, "")
        }

        private fun getColorFromArgb(argb: IntArray?): Int {
            // An array that is null or does not have four entries yields 0.
            return if (argb == null || argb.size != 4) {
                0
            } else Color.argb(argb[0], argb[1], argb[2], argb[3])
        }

        private fun parseToArgb(
            color: String?,
            newOpacity: Opacity?
        ): IntArray? {
            val cleanedColor = cleanColor(color) ?: return null
            var colorOpacity: String? = null
            var colorValue = cleanedColor
            // Eight digits are read as AARRGGBB. Any length other than 6 after this returns null.
            // toInt(16) throws NumberFormatException on non-hex characters.
            if (cleanedColor.length == 8) {
                colorOpacity = cleanedColor.substring(0, 2)
                colorValue = cleanedColor.takeLast(6)
            }
            return if (colorValue.length == 6) {
                val red = colorValue.substring(0, 2)
                val green = colorValue.substring(2, 4)
                val blue = colorValue.substring(4, 6)
                intArrayOf(
                    (newOpacity?.opacityValue ?: colorOpacity ?: Opacity.FULL.opacityValue).toInt(16),
                    red.toInt(16),
                    green.toInt(16),
                    blue.toInt(16)
                )
            } else null
        }

        /**
         * Scales the HSV value (brightness) of the color by the given factor.
         */
        fun applyFactorToColorValue(
            color: Int,
            factor: Float
        ): Int {
            val hsv = floatArrayOf(0f, 0f, 0f)
            Color.colorToHSV(color, hsv)
            // HSVToColor without an alpha argument returns an opaque color, so the input alpha is
            // dropped.
            hsv[2] *= factor
            return Color.HSVToColor(hsv)
        }

        /**
         * The given opacity replaces the color's own alpha.
         */
        fun applyOpacity(color: Int, opacity: Opacity): Int {
            return getColorFromArgb(
                intArrayOf(
                    opacity.opacityCode,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            )
        }

        fun applyOpacityAndDarkness(
            color: Int,
            colorOpacity: Opacity?,
            darken: Int
        ): Int? {
            var tmpColor = color
            // A color of 0 is returned unchanged. Opacity is applied before darkening, and
            // darkening keeps that alpha.
            if (tmpColor != 0) {
                if (colorOpacity != null) {
                    tmpColor = applyOpacity(tmpColor, colorOpacity)
                }
                if (darken != 0) {
                    tmpColor = darkenColor(tmpColor, darken)
                }
            }
            return tmpColor
        }

        /**
         * @param color  the color to apply the darken factor to
         * @param amount the percent to darken the color (0-100)
         */
        fun darkenColor(color: Int, amount: Int): Int {
            return applyFactorToArgb(
                amount,
                intArrayOf(
                    Color.alpha(color),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                ),
                true
            )
        }

        /**
         * @param color  the hex color to apply the darken factor to
         * @param amount the percent to darken the color (0-100)
         */
        fun darkenHexColor(color: String, amount: Int): Int {
            // A string that cannot be parsed gives 0.
            val argb = parseToArgb(color, null) ?: return 0
            return applyFactorToArgb(amount, argb, true)
        }

        /**
         * @param color  the color to apply the lighten factor to
         * @param amount the percent to lighten the color (0-100)
         */
        fun lightenColor(color: Int, amount: Int): Int {
            return applyFactorToArgb(
                amount,
                intArrayOf(
                    Color.alpha(color),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                ),
                false
            )
        }

        /**
         * Parse a 6-digit or an 8-digit (with alpha) hex color string to android color int.
         *
         * @param color the 6-digit or 8-digit hex color
         * @return android color int
         */
        fun parseColor(color: String): Int {
            return getColorFromArgb(parseToArgb(color, null))
        }

        /**
         * Method calculates the color values with the given opacity
         *
         * @param hexColor 6-digit or 8-digit hex color
         * @param opacity  opacity to be applied on the hex color
         * @return color value
         */
        fun parseColor(hexColor: String, opacity: Opacity): Int {
            return getColorFromArgb(parseToArgb(hexColor, opacity))
        }
    }
}

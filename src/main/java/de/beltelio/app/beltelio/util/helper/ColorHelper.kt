/*
 * Converts hex color strings into Android color ints and adjusts the alpha, RGB brightness or HSV
 * value of existing colors. String input goes through cleanColor and parseToArgb into a
 * four-element alpha, red, green, blue array. Int input is split with Color.alpha/red/green/blue
 * into the same array shape. getColorFromArgb packs either array with Color.argb. An unsupported
 * string length yields 0 instead of an exception. The Opacity enum supplies alpha as a two-digit
 * hex string for the string path and as an int for the int path.
 */
package de.beltelio.app.beltelio.util.helper

import android.graphics.Color
import kotlin.jvm.JvmStatic

class ColorHelper {
    companion object {
        private const val COLOR_SIGN = "#"

        @JvmStatic
        fun parseColor(color: String): Int {
            return getColorFromArgb(parseToArgb(color, null))
        }

        @JvmStatic
        fun parseColor(hexColor: String, opacity: Opacity): Int {
            return getColorFromArgb(parseToArgb(hexColor, opacity))
        }

        private fun cleanColor(color: String?): String? {
            // Removes every "#" in the string, not only a leading one.
            return color?.replace(COLOR_SIGN, "")
        }

        private fun parseToArgb(color: String?, newOpacity: Opacity?): IntArray? {
            var hexColor = cleanColor(color)

            if (hexColor != null) {
                var oldOpacity: String? = null

                // Eight digits are read as AARRGGBB: the first two are kept as the existing alpha
                // and the last six become the RGB part.
                if (hexColor.length == 8) {
                    oldOpacity = hexColor.substring(0, 2)
                    hexColor = hexColor.takeLast(6)
                }

                // Any length other than six or eight after stripping falls through to null. Digits
                // that are not hex make toInt(16) throw NumberFormatException.
                if (hexColor.length == 6) {
                    val red = hexColor.substring(0, 2)
                    val green = hexColor.substring(2, 4)
                    val blue = hexColor.substring(4, 6)
                    // An explicit opacity wins over the parsed alpha, and with neither the alpha
                    // is "FF". Example: "#80FF0000" with TWENTY gives alpha 0x33 = 51, red 255,
                    // green 0, blue 0.
                    val finalOpacity = newOpacity?.opacityValue ?: oldOpacity

                    return intArrayOf(
                        (finalOpacity ?: Opacity.FULL.opacityValue).toInt(16), red.toInt(
                            16
                        ), green.toInt(16), blue.toInt(16)
                    )
                }
            }
            return null
        }

        private fun getColorFromArgb(argb: IntArray?): Int {
            // The size check maps null or malformed arrays to 0, which is fully transparent black.
            return if (argb != null && argb.size == 4) {
                Color.argb(argb[0], argb[1], argb[2], argb[3])
            } else {
                0
            }
        }

        @JvmStatic
        fun applyOpacity(color: Int, opacity: Opacity): Int {
            val argb = intArrayOf(
                opacity.opacityCode,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            return getColorFromArgb(argb)
        }

        @JvmStatic
        fun darkenHexColor(color: String, amount: Int): Int {
            val argbArray = parseToArgb(color, null)
            return if (argbArray != null) {
                applyFactorToArgb(amount, argbArray, true)
            } else {
                0
            }
        }

        @JvmStatic
        fun darkenColor(color: Int, amount: Int): Int {
            val argbArray = intArrayOf(
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            return applyFactorToArgb(amount, argbArray, true)
        }

        /**
         * The amount is a percentage. Each RGB channel is multiplied by 1 minus amount/100 when
         * darkening, or by 1 plus it when lightening, then truncated and capped at 255. Alpha at
         * index 0 is untouched, and the passed array is modified in place. Example: red 200 with
         * amount 20 becomes 160 darkened and 240 lightened, while 250 lightened gives 300, which
         * is capped to 255.
         */
        private fun applyFactorToArgb(amount: Int, argb: IntArray, darkFactor: Boolean): Int {
            var factor: Float = amount / 100.0f
            if (darkFactor) factor *= -1
            argb[1] = Math.min((argb[1] * (1 + factor)).toInt(), 255)
            argb[2] = Math.min((argb[2] * (1 + factor)).toInt(), 255)
            argb[3] = Math.min((argb[3] * (1 + factor)).toInt(), 255)
            return getColorFromArgb(argb)
        }

        fun lightenColor(color: Int, amount: Int): Int {
            val argbArray = intArrayOf(
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            return applyFactorToArgb(amount, argbArray, false)
        }

        @JvmStatic
        fun applyFactorToColorValue(color: Int, factor: Float): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] *= factor
            return Color.HSVToColor(hsv)
        }

        @JvmStatic
        fun applyOpacityAndDarkness(color: Int, colorOpacity: Opacity?, darken: Int): Int? {
            var newColor = color
            if (newColor != 0) {
                if (colorOpacity != null) newColor = applyOpacity(newColor, colorOpacity)
                if (darken != 0) newColor = darkenColor(newColor, darken)
            }

            return newColor
        }
    }

    /**
     * Each opacityValue is the two-digit hex form of its opacityCode, for example "33" is 51, and
     * the codes step by about five percent of 255.
     */
    enum class Opacity(
        val opacityValue: String,
        val opacityCode: Int
    ) {
        TRANSPARENT("00", 0), FIVE("0D", 13), TEN("1A", 26), FIFTEEN(
            "26",
            38
        ),
        TWENTY("33", 51), TWENTY_FIVE("40", 64), THIRTY("4D", 77), THIRTY_FIVE(
            "59",
            89
        ),
        FORTY("66", 102), FORTY_FIVE("73", 115), FIFTY("80", 128), FIFTY_FIVE(
            "8C",
            140
        ),
        SIXTY("99", 153), SIXTY_FIVE("A6", 166), SEVENTY("B3", 179), SEVENTY_FIVE(
            "BF",
            191
        ),
        EIGHTY("CC", 204), EIGHTY_FIVE("D9", 217), NINETY("E6", 230), NINETY_FIVE(
            "F2",
            242
        ),
        FULL("FF", 255);
    }
}

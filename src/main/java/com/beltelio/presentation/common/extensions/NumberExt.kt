/*
 * Turns numbers into compact "k" strings and locale-grouped text, and splits doubles into
 * floor-based whole and fractional parts.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.presentation.app.App
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

fun Float.formatThousandsToK(locale: Locale = App.systemLocale): String {
    val numberDivisionCoeff = 10
    val numberDivisionRes = 1000
    // Rounds to the nearest ten first: 1234f becomes 1230, which is at least 1000, so it is shown
    // as "1.2k"; 995f rounds up to 1000 and shows "1.0k", while 994f stays "990".
    val rounded = (this / numberDivisionCoeff).roundToInt().times(numberDivisionCoeff)
    return if (rounded < numberDivisionRes) {
        rounded.localeFormat(locale)
    } else {
        val roundedK = rounded / numberDivisionRes.toFloat()
        "${roundedK.localeFormat1dp(locale)}k"
    }
}

fun Int.formatToValueOrK(): String {
    val numberDivisionCoeff = 10f
    val numberDivisionRes = 1000
    return when {
        this < numberDivisionRes -> this.toString()
        // Exact thousands drop the decimal, so 3000 gives "3k".
        this % numberDivisionRes == 0 -> (this / numberDivisionRes).toString() + "k"
        else -> {
            // 1250 gives 12.5, which rounds to 13 and prints "1.3k"; 1040 prints "1.0k". Negative
            // values always take the first branch unchanged.
            val rounded = ((this / numberDivisionRes.toFloat()) * numberDivisionCoeff).roundToInt()
            (rounded / numberDivisionCoeff).toString() + "k"
        }
    }
}

/**
 * Floor-based, so -1.25 splits into -2 and 0.75.
 */
fun Double.fractionPart(): Double = this - floor(this)
fun Double.integerPart(): Int = floor(this).toInt()

/**
 * %,d accepts only integral types; Float or Double values would fail to format.
 */
fun Number.localeFormat(locale: Locale = App.systemLocale): String = "%,d".format(locale, this)
fun Float.localeFormat1dp(locale: Locale = App.systemLocale): String = "%,.1f".format(locale, this)
fun Double.localeFormat1dp(locale: Locale = App.systemLocale): String = "%,.1f".format(locale, this)

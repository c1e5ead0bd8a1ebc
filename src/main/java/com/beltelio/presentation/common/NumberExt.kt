/*
 * Locale-aware number formatting that defaults to the app's system locale, plus helpers that split
 * and round Doubles.
 */
package com.beltelio.presentation.common

import com.beltelio.presentation.app.App

import java.util.Locale

import kotlin.math.floor
import kotlin.math.roundToInt

fun Number.localeFormat(locale: Locale = App.systemLocale): String {
    // "%,d" accepts only integral types; a Float or Double throws
    // IllegalFormatConversionException.
    return String.format(locale, "%,d", this)
}

fun Float.formatThousandsToK(locale: Locale = App.systemLocale): String {
    // Round to 10
    val nutritionValueRounded = (this / 10).roundToInt() * 10
    // E.g. 1234.6 becomes 123.46, rounds to 123, giving 1230, then "1.2k"; 995 rounds up to 1000
    // and gives "1.0k".
    return if (nutritionValueRounded < 1000)
        nutritionValueRounded.localeFormat(locale)
    else
        "${(nutritionValueRounded / 1000f).localeFormat1dp(locale)}k"
}

fun Float.localeFormat1dp(locale: Locale = App.systemLocale): String {
    return String.format(locale, "%,.1f", this)
}

/**
 * Uses floor, so -1.25 gives 0.75 here and -2 from integerPart.
 */
fun Double.fractionPart(): Double {
    return this - floor(this)
}

fun Double.integerPart(): Int {
    return floor(this).toInt()
}

fun Double.roundTo1dp(): Double {
    return (this * 10.0).roundToInt() / 10.0
}

fun Double.localeFormat1dp(locale: Locale = App.systemLocale): String {
    return String.format(locale, "%,.1f", this)
}

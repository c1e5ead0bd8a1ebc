/*
 * Extension functions that give a TextView one of a fixed set of type styles. Each base style
 * (headline through headline6, body, label) picks a mobile or tablet FontSize through
 * getFontSizeRelativeToDeviceType and hands it, with the colour, font resource and casing, to
 * font(), which sets the id if missing, text size, colour, typeface, all-caps and line spacing.
 * The Bold and Light variants only swap the font resource. The action styles then add click
 * handling on top of a bold style.
 */
package com.beltelio.presentation.common.extensions

import android.view.View
import android.widget.TextView
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.shared.R

/**
 * The size is chosen once, when the function is called. A view styled on a phone keeps the mobile
 * size until a style function is called on it again. fontRes defaults to the regular weight; any
 * font resource id can be passed.
 */
fun TextView.headline(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_42,
        fontTablet = FontSize.FONT_48
    ), fontColor, fontRes, upperCase
)

/**
 * Passes guillon_demi as fontRes. Size, colour and casing stay as in headline. Every Bold and
 * Light pair below follows this same pattern, with guillon_light for Light.
 */
fun TextView.headlineBold(fontColor: FontColor, upperCase: Boolean = false) =
    headline(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headlineLight(fontColor: FontColor, upperCase: Boolean = false) =
    headline(fontColor, R.font.guillon_light, upperCase)

fun TextView.headline1(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_28,
        fontTablet = FontSize.FONT_42
    ), fontColor, fontRes, upperCase
)

fun TextView.headline1Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline1(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline1Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline1(fontColor, R.font.guillon_light, upperCase)

@JvmOverloads
fun TextView.headline2(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_24,
        fontTablet = FontSize.FONT_36
    ), fontColor, fontRes, upperCase
)

fun TextView.headline2Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline2(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline2Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline2(fontColor, R.font.guillon_light, upperCase)

fun TextView.headline3(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_20,
        fontTablet = FontSize.FONT_24
    ), fontColor, fontRes, upperCase
)

fun TextView.headline3Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline3(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline3Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline3(fontColor, R.font.guillon_light, upperCase)

fun TextView.headline4(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_18,
        fontTablet = FontSize.FONT_20
    ), fontColor, fontRes, upperCase
)

fun TextView.headline4Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline4(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline4Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline4(fontColor, R.font.guillon_light, upperCase)

@JvmOverloads
fun TextView.headline5(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_16,
        fontTablet = FontSize.FONT_18
    ), fontColor, fontRes, upperCase
)

fun TextView.headline5Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline5(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline5Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline5(fontColor, R.font.guillon_light, upperCase)

/**
 * headline6 and body use the same mobile/tablet FontSize pair, so they render alike. Changing the
 * sizes of one does not change the other.
 */
fun TextView.headline6(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_14,
        fontTablet = FontSize.FONT_16
    ), fontColor, fontRes, upperCase
)

fun TextView.headline6Bold(fontColor: FontColor, upperCase: Boolean = false) =
    headline6(fontColor, R.font.guillon_demi, upperCase)

fun TextView.headline6Light(fontColor: FontColor, upperCase: Boolean = false) =
    headline6(fontColor, R.font.guillon_light, upperCase)

fun TextView.body(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_14,
        fontTablet = FontSize.FONT_16
    ), fontColor, fontRes, upperCase
)

fun TextView.bodyBold(fontColor: FontColor, upperCase: Boolean = false) =
    body(fontColor, R.font.guillon_demi, upperCase)

fun TextView.bodyLight(fontColor: FontColor, upperCase: Boolean = false) =
    body(fontColor, R.font.guillon_light, upperCase)

fun TextView.label(
    fontColor: FontColor,
    fontRes: Int = R.font.guillon_regular,
    upperCase: Boolean = false
) = font(
    getFontSizeRelativeToDeviceType(
        fontMobile = FontSize.FONT_12,
        fontTablet = FontSize.FONT_14
    ), fontColor, fontRes, upperCase
)

fun TextView.labelBold(fontColor: FontColor, upperCase: Boolean = false) =
    label(fontColor, R.font.guillon_demi, upperCase)

fun TextView.labelLight(fontColor: FontColor, upperCase: Boolean = false) =
    label(fontColor, R.font.guillon_light, upperCase)

/**
 * The text style is applied first: headline6Bold with upper case forced on. The view is then made
 * clickable and focusable. Its background is replaced by the theme's selectableItemBackground,
 * which overwrites any background the view had before.
 */
fun TextView.action(fontColor: FontColor) {
    headline6Bold(fontColor, true)
    isClickable = true
    isFocusable = true
    setBackgroundResource(attr(android.R.attr.selectableItemBackground).resourceId)
}

/**
 * Same steps as action, but with the smaller labelBold style.
 */
fun TextView.actionSmall(fontColor: FontColor) {
    labelBold(fontColor, true)
    isClickable = true
    isFocusable = true
    setBackgroundResource(attr(android.R.attr.selectableItemBackground).resourceId)
}

/**
 * DeviceProperties.isTablet is read on every call, so the size follows whatever that flag reports
 * at that moment. The tablet size wins only when the flag is true.
 */
private fun View.getFontSizeRelativeToDeviceType(fontMobile: FontSize, fontTablet: FontSize) =
    if (DeviceProperties.isTablet) fontTablet else fontMobile

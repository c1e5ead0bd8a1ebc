package com.beltelio.presentation.common

import android.view.View
import android.widget.TextView
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.FontSize
import com.beltelio.presentation.common.extensions.font
import de.beltelio.app.beltelio.R

/**
 * You can use texts with this styles when a text is clickable.
 */
fun TextView.action(fontColor: FontColor) {
    // Same as headline6Bold upper-cased: 14 on mobile, 16 on tablets, guillon_demi.
    headline6Bold(fontColor, true)

    // Text becomes clickable
    isClickable = true
    // Focusable as well as clickable, so D-pad and keyboard users can reach the text, not just
    // touch.
    isFocusable = true
    // The theme's selectableItemBackground replaces any background set earlier and gives press
    // feedback. Call this after any custom background, or the feedback is lost.
    setBackgroundResource(this.attr(android.R.attr.selectableItemBackground).resourceId)
}

/**
 * You can use texts with this style when a text is clickable and has a smaller size.
 */
fun TextView.actionSmall(fontColor: FontColor) {
    // Same as labelBold upper-cased: 12 on mobile, 14 on tablets.
    labelBold(fontColor, true)

    isClickable = true
    isFocusable = true
    setBackgroundResource(this.attr(android.R.attr.selectableItemBackground).resourceId)
}

/**
 * Base style for texts.
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_regular
 */
fun TextView.body(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // Gives the same size pair as headline6; only the name differs.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_14, FontSize.FONT_16), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_demi
 */
fun TextView.bodyBold(fontColor: FontColor, upperCase: Boolean = false) {
    // upperCase goes by position after named arguments. This only compiles because it sits in its
    // declared third place.
    body(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_light
 */
fun TextView.bodyLight(fontColor: FontColor, upperCase: Boolean = false) {
    body(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * DeviceProperties.isTablet is read on every call, so a view is sized for the device state when it
 * was styled. A later change does not restyle it.
 */
private fun getFontSizeRelativeToDeviceType(
    view: View,
    fontMobile: FontSize,
    fontTablet: FontSize
): FontSize = when (DeviceProperties.isTablet) {
    true -> fontTablet
    false -> fontMobile
}

/**
 * Base style for headline.
 * You can use texts with this style when:
 * - its size will be 42 on mobile and 48 on tablets
 * - the font is guillon_regular
 */
fun TextView.headline(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // The largest pair in this file: 42 on mobile, 48 on tablets.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_42, FontSize.FONT_48), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 28 on mobile and 42 on tablets
 * - the font is guillon_regular
 */
fun TextView.headline1(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // The tablet size here equals the mobile size of headline, so the sizes overlap across device
    // types.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_28, FontSize.FONT_42), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 28 on mobile and 42 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline1Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline1(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 28 on mobile and 42 on tablets
 * - the font is guillon_light
 */
fun TextView.headline1Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline1(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 24 on mobile and 36 on tablets
 * - the font is guillon_regular
 */
@JvmOverloads
fun TextView.headline2(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_24, FontSize.FONT_36), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 24 on mobile and 36 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline2Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline2(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 24 on mobile and 36 on tablets
 * - the font is guillon_light
 */
fun TextView.headline2Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline2(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 20 on mobile and 24 on tablets
 * - the font is guillon_regular
 */
fun TextView.headline3(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // headline3 on tablets (24) matches headline2 on mobile, so the same point size can come from
    // two styles.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_20, FontSize.FONT_24), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 20 on mobile and 24 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline3Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline3(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 20 on mobile and 24 on tablets
 * - the font is guillon_light
 */
fun TextView.headline3Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline3(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 18 on mobile and 20 on tablets
 * - the font is guillon_regular
 */
fun TextView.headline4(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // Tablets get only 2 more than mobile here (18 to 20), unlike the larger steps of the upper
    // headlines.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_18, FontSize.FONT_20), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 18 on mobile and 20 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline4Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline4(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 18 on mobile and 20 on tablets
 * - the font is guillon_light
 */
fun TextView.headline4Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline4(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 16 on mobile and 18 on tablets
 * - the font is guillon_regular
 */
@JvmOverloads
fun TextView.headline5(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_16, FontSize.FONT_18), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 16 on mobile and 18 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline5Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline5(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 16 on mobile and 18 on tablets
 * - the font is guillon_light
 */
fun TextView.headline5Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline5(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_regular
 */
fun TextView.headline6(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // Same sizes and default font as body, so swapping the two changes nothing visible.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_14, FontSize.FONT_16), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_demi
 */
fun TextView.headline6Bold(fontColor: FontColor, upperCase: Boolean = false) {
    headline6(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 14 on mobile and 16 on tablets
 * - the font is guillon_light
 */
fun TextView.headline6Light(fontColor: FontColor, upperCase: Boolean = false) {
    headline6(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 42 on mobile and 48 on tablets
 * - the font is guillon_demi
 */
fun TextView.headlineBold(fontColor: FontColor, upperCase: Boolean = false) {
    headline(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 42 on mobile and 48 on tablets
 * - the font is guillon_light
 */
fun TextView.headlineLight(fontColor: FontColor, upperCase: Boolean = false) {
    headline(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 12 on mobile and 14 on tablets
 * - the font is guillon_regular
 */
fun TextView.label(fontColor: FontColor, fontRes: Int = R.font.guillon_regular, upperCase: Boolean = false) {
    // The smallest pair in this file: 12 on mobile, 14 on tablets. action and actionSmall build on
    // headline6Bold and labelBold.
    this.font(getFontSizeRelativeToDeviceType(this, FontSize.FONT_12, FontSize.FONT_14), fontColor, fontRes, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 12 on mobile and 14 on tablets
 * - the font is guillon_demi
 */
fun TextView.labelBold(fontColor: FontColor, upperCase: Boolean = false) {
    label(fontColor = fontColor, fontRes = R.font.guillon_demi, upperCase)
}

/**
 * You can use texts with this style when:
 * - its size will be 12 on mobile and 14 on tablets
 * - the font is guillon_light
 */
fun TextView.labelLight(fontColor: FontColor, upperCase: Boolean = false) {
    label(fontColor = fontColor, fontRes = R.font.guillon_light, upperCase)
}

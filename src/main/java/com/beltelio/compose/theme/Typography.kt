/*
 * Defines two Material type scales, one left at the library defaults and one with larger sizes for
 * every style, plus two TextStyle extensions that return a copy with only the weight changed.
 */
package com.beltelio.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typographyMobile = Typography()

/**
 * Each style sets only weight and size, so letter spacing and font family fall back to TextStyle
 * defaults rather than Material's per-style values; h1, for example, is 104sp against the default
 * 96sp.
 */
val typographyTablet = Typography(
    h1 = TextStyle(fontWeight = FontWeight.Light, fontSize = 104.sp),
    h2 = TextStyle(fontWeight = FontWeight.Light, fontSize = 66.sp),
    h3 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 52.sp),
    h4 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 38.sp),
    h5 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 28.sp),
    h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 24.sp),
    subtitle1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 18.sp),
    subtitle2 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 18.sp),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    button = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    overline = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp)
)

/**
 * copy keeps every other attribute, so typographyTablet.body1.bold is 18sp at Bold; the getter
 * builds a new style on each read.
 */
val TextStyle.bold get() = copy(fontWeight = FontWeight.Bold)
val TextStyle.light get() = copy(fontWeight = FontWeight.Light)

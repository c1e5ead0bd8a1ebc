/*
 * Named AspectRatio constants, each one side divided by the other, with Kodak square.
 */
package com.beltelio.compose.numbers

object AspectRatios {
    val SLR = AspectRatio(1.5f)

    val Tall = AspectRatio(9f/ 16f)

    val Widescreen = AspectRatio(16f / 9f)

    val Standard = AspectRatio(4f / 3f)

    val Kodak = AspectRatio(1f)

}

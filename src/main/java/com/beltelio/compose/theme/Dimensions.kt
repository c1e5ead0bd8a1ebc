/*
 * Bundles eight Dp spacing values into one data class, compared by value.
 */
package com.beltelio.compose.theme

import androidx.compose.ui.unit.Dp

data class Dimensions(val xs: Dp, val s: Dp, val m: Dp, val l: Dp, val xl: Dp, val xxl: Dp, val xxxl: Dp, val xxxxl: Dp)

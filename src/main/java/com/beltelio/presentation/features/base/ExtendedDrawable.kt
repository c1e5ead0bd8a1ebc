/*
 * Pairs a drawable with a flag saying whether to blur it.
 */
package com.beltelio.presentation.features.base

import android.graphics.drawable.Drawable

data class ExtendedDrawable(
    val resourceDrawable: Drawable,
    val blur: Boolean
)

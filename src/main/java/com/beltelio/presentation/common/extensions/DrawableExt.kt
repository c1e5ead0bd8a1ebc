/*
 * Fluent Drawable helpers that change the drawable in place and return that same instance for
 * chaining.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(@ColorInt color: Int): Drawable = apply {
    DrawableCompat.setTint(this, color)
}

/**
 * Resolves the color resource through the context, then applies the ColorInt overload.
 */
fun Drawable.tint(context: Context, @ColorRes color: Int): Drawable = tint(ContextCompat.getColor(context, color))

fun Drawable.alpha(alpha: Float): Drawable = apply {
    // Maps 0..1 onto 0..255 by truncation, e.g. 0.5 gives 127; values outside that range are not
    // clamped here.
    this.alpha = (alpha * 255).toInt()
}

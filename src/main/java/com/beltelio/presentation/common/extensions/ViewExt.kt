/*
 * Gives views short access to their context's colors, strings, dimensions, unit conversions and
 * theme attributes, plus helpers for tinting and horizontal padding. Outside the layout editor,
 * the tinted drawable helpers go through Draw's load, colorRes and render chain; in the editor
 * they return the plain resource.
 */
package com.beltelio.presentation.common.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.beltelio.presentation.common.resources.drawable.Draw

@ColorInt
fun View.color(@ColorRes colorRes: Int): Int = context.color(colorRes)

fun View.string(@StringRes stringRes: Int, vararg formatArgs: Any): String =
    context.string(stringRes, *formatArgs)

@Px
fun View.dimen(@DimenRes dimenRes: Int): Int = context.dimen(dimenRes)

@Px
fun View.dp(value: Int): Int = context.dp(value)

@Px
fun View.sp(value: Int): Int = context.sp(value)

fun View.attr(@AttrRes attribute: Int): TypedValue = context.attr(attribute)

/**
 * In the layout editor, where isInEditMode is true, Draw is skipped, so previews show the drawable
 * without its tint.
 */
fun View.tintedDrawable(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? = if (isInEditMode) {
    ContextCompat.getDrawable(context, drawableId)
} else {
    Draw.load(drawableId)
        .colorRes(colorId)
        .render()
}

fun View.tintedVector(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? = if (isInEditMode) {
    ContextCompat.getDrawable(context, drawableId)
} else {
    Draw.loadVector(drawableId)
        .colorRes(colorId)
        .render()
}

fun View.setTintedBackgroundVectorResource(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    setBackgroundResource(drawableRes)
    // The color is resolved against the view's context and wrapped as a single-color list, so
    // every state of the background gets the same tint.
    backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, colorRes)
    )
}

/**
 * Uses relative padding, so in right-to-left layouts start and end follow the text direction,
 * while top and bottom are kept.
 */
fun View.setHorizontalPadding(@Px dimen: Int) {
    setPaddingRelative(dimen, paddingTop, dimen, paddingBottom)
}

fun View.setHorizontalPaddingRes(@DimenRes dimenRes: Int) {
    // getDimension returns a float in pixels and toInt truncates it, so 16.5px becomes 16.
    setHorizontalPadding(resources.getDimension(dimenRes).toInt())
}

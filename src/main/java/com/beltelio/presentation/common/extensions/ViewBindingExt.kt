/*
 * Forwards color, string, dimension and dp or sp lookups from a view binding to the same-named
 * extensions on its root view's context, so results follow that context's configuration and theme.
 */
package com.beltelio.presentation.common.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

fun ViewBinding.color(@ColorRes colorRes: Int): Int = root.context.color(colorRes)

fun ViewBinding.string(@StringRes stringRes: Int, vararg formatArgs: Any): String =
    root.context.string(stringRes, *formatArgs)

fun ViewBinding.dimen(@DimenRes dimenRes: Int): Int = root.context.dimen(dimenRes)

fun ViewBinding.dp(value: Int): Int = root.context.dp(value)
fun ViewBinding.sp(value: Int): Int = root.context.sp(value)

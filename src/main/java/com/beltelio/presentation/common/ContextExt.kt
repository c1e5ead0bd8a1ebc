/*
 * Resolves a theme attribute to a TypedValue from a View, Context or Theme, each delegating down
 * to the Theme version.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.annotation.AttrRes

fun View.attr(@AttrRes attribute: Int) = context.attr(attribute)

fun Context.attr(@AttrRes attribute: Int): TypedValue = theme.attr(attribute)

fun Resources.Theme.attr(@AttrRes attribute: Int): TypedValue = TypedValue().apply {
    // References are followed; an unresolvable attribute throws IllegalArgumentException.
    require(resolveAttribute(attribute, this, true)) { "Failed to resolve attribute: $attribute" }
}

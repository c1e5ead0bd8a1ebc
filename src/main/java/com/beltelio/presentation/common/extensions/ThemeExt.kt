/*
 * Resolves a theme attribute into a TypedValue, following resource references, and throws
 * IllegalArgumentException when the theme cannot resolve it.
 */
package com.beltelio.presentation.common.extensions

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Resources.Theme.attr(@AttrRes attribute: Int): TypedValue {
    val typedValue = TypedValue()
    require(resolveAttribute(attribute, typedValue, true)) {
        "Failed to resolve attribute: $attribute"
    }
    return typedValue
}

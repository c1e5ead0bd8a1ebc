/*
 * Closed set of placeholder sources, either a drawable resource id or a Drawable instance; the
 * companion invoke overloads let callers write ImagePainterPlaceholder(x) for either kind.
 */
package com.beltelio.compose.painter

import androidx.annotation.DrawableRes

sealed interface ImagePainterPlaceholder {
    companion object {
        operator fun invoke(drawable: android.graphics.drawable.Drawable): Drawable = Drawable(drawable)
        operator fun invoke(@DrawableRes resource: Int): Resource = Resource(resource)
    }

    data class Resource(@DrawableRes val value: Int) : ImagePainterPlaceholder

    data class Drawable(val value: android.graphics.drawable.Drawable) : ImagePainterPlaceholder
}

/*
 * Contract for setting a background from a resource id, a drawable or a URL, each optionally
 * blurred (by default) and overlaid with another drawable.
 */
package com.beltelio.presentation.features.base

import android.graphics.drawable.Drawable
import java.net.URL

interface BackgroundController {
    fun changeBackground(res: Int?, blurred: Boolean = true, overlayDrawable: Drawable? = null)
    fun changeBackground(drawable: Drawable, blurred: Boolean = true, overlayDrawable: Drawable? = null)
    fun changeBackground(imageUrl: URL?, blurred: Boolean = true, overlayDrawable: Drawable? = null)
}

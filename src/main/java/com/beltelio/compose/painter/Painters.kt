package com.beltelio.compose.painter

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberImagePainter

/**
 * Create and remember an image painter wrapper to load [data].
 *
 * @param data The data of the image to load.
 * @param crossfade If set, animate when the image is loaded.
 * @param placeholder Set placeholder image.
 * @param errorRes Set image shown when the request fails.
 * @param fallbackRes Set image shown when the data is null.
 * @see coil.request.ImageRequest
 */
@Composable
fun rememberImagePainter(
    data: Any?,
    crossfade: Boolean = false,
    placeholder: ImagePainterPlaceholder? = null,
    @DrawableRes errorRes: Int? = null,
    @DrawableRes fallbackRes: Int? = null
): Painter = rememberImagePainter(data) {
    // Crossfade is always set on the request; it is false unless the caller asks for it.
    crossfade(crossfade)

    // Null resource ids are skipped, so Coil keeps its own fallback and error. At most one of the
    // two placeholder casts below can match, and a null placeholder sets none.
    fallbackRes?.let(this::fallback)
    errorRes?.let(this::error)

    (placeholder as? ImagePainterPlaceholder.Drawable)?.value?.let(this::placeholder)
    (placeholder as? ImagePainterPlaceholder.Resource)?.value?.let(this::placeholder)
}

package com.beltelio.compose.toolkit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun AsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = null,
    error: Painter? = null,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null,
) {
    // The named fallback argument, which this wrapper lacks, makes the call resolve to Coil's
    // AsyncImage instead of itself. The error painter shows both when loading fails and when model
    // is null.
    AsyncImage(
        model = model,
        modifier = modifier,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        placeholder = placeholder,
        error = error,
        fallback = error,
        colorFilter = colorFilter,
    )
}

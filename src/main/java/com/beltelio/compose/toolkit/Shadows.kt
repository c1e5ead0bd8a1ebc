/*
 * Adds a box shadow to a composable: a copy of the shape, blurred, grown by the spread radius and
 * shifted by the offset. The shadow is drawn behind the content, or over it inside the shape when
 * inset. boxShadow checks the arguments and sets the order of shadow and content, and drawShadow
 * sizes, positions and blurs the shadow. For inset shadows, drawInsetShadow first clips to the
 * shape and opens a layer that inverts alpha, so the blurred shape becomes a hole and only a band
 * along the inner edges stays colored.
 */
package com.beltelio.compose.toolkit

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha20

fun Modifier.boxShadow(
    blurRadius: Dp,
    color: Color = Color.Black.alpha20,
    spreadRadius: Dp = 0.dp,
    offset: DpOffset = DpOffset.Zero,
    shape: Shape = RectangleShape,
    clip: Boolean = true,
    inset: Boolean = false,
): Modifier {
    require(color != Color.Unspecified) { "color must be specified." }
    // An unspecified Dp has a NaN value, so these checks reject Dp.Unspecified. Spread is allowed
    // to be negative, which shrinks the shadow.
    require(!blurRadius.value.isNaN()) { "blurRadius must be specified." }
    require(!spreadRadius.value.isNaN()) { "spreadRadius must be specified." }
    require(blurRadius.value >= 0) { "blurRadius can't be negative." }
    require(offset != DpOffset.Unspecified) { "offset must be specified." }

    val modifier = drawWithCache {
        onDrawWithContent {
            // An inset shadow is drawn over the content, and an outset one is drawn under it.
            if (inset) {
                drawContent()
            }
            drawShadow(
                blurRadius = blurRadius,
                spreadRadius = spreadRadius,
                inset = inset,
                shape = shape,
                color = color,
                offset = offset,
            )
            if (!inset) {
                drawContent()
            }
        }
    }
    // The clip comes after the drawing modifier, so it limits what drawContent draws, not the
    // shadow painted around it.
    return if (clip) modifier.clip(shape) else modifier
}

private fun ContentDrawScope.drawShadow(
    blurRadius: Dp,
    spreadRadius: Dp,
    inset: Boolean,
    shape: Shape,
    color: Color,
    offset: DpOffset,
) {
    val canvas = drawContext.canvas
    // Inset shadows use a negative spread so the shape shrinks. For example, a spread of 4dp at
    // density 2 gives 8px. On a 100x40 box the outset shadow is 116x56 and is moved by -8px on
    // both axes so it stays centered. Inset, it is 84x24 and is moved by +8px.
    val spreadPx = spreadRadius.toPx().let { if (inset) -it else it }

    fun Density.createBlurPaint(): Paint =
        android.graphics.Paint().apply {
            // BlurMaskFilter does not accept a radius of zero or less, so a zero blur leaves a
            // hard-edged shape.
            if (blurRadius > 0.dp) {
                maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            this.color = color.toArgb()
        }.asComposePaint()

    val density = Density(density, fontScale)
    val size = size
    val shadowSize = Size(
        size.width + 2 * spreadPx,
        size.height + 2 * spreadPx,
    )

    canvas.withSave {
        if (inset) {
            canvas.drawInsetShadow(
                outline = shape.createOutline(size, layoutDirection, density),
                color = color,
            )
        }
        canvas.translate(
            dx = offset.x.toPx() - spreadPx,
            dy = offset.y.toPx() - spreadPx,
        )
        val outline = shape.createOutline(
            size = shadowSize,
            layoutDirection = layoutDirection,
            density = density,
        )
        canvas.drawOutline(
            outline = outline,
            paint = density.createBlurPaint(),
        )
        // Closes the inverting layer so that withSave then restores the clip.
        if (inset) canvas.restore()
    }
}

/**
 * Clips to [outline] and opens a layer whose color filter inverts the alpha of what is drawn
 * into it, scaled by the alpha of [color].
 */
private fun Canvas.drawInsetShadow(
    outline: Outline,
    color: Color,
) {
    clipToOutline(outline)

    // A new ColorMatrix starts as identity, so the color channels keep a scale of 1. Alpha gets a
    // scale of -1 and an offset of 255 times color.alpha, which makes each pixel's alpha
    // color.alpha*255 minus the drawn alpha. Where the blurred shape is opaque the result is
    // clear, and outside it the full shadow alpha shows.
    val colorFilter = ColorMatrix().run {
        setToScale(values[0], values[6], values[12], -1f)
        values[19] = 255 * color.alpha
        ColorFilter.colorMatrix(this)
    }
    val paint = Paint().apply {
        this.colorFilter = colorFilter
    }
    // The layer stays open here: drawShadow draws the blurred shape into it and then closes it
    // with restore.
    saveLayer(outline.bounds, paint)
}

private fun Canvas.clipToOutline(outline: Outline) {
    when (outline) {
        is Outline.Generic -> {
            clipPath(outline.path)
        }
        is Outline.Rectangle -> {
            clipRect(outline.rect)
        }
        is Outline.Rounded -> {
            // Canvas has no rounded-rectangle clip, so the round rect is turned into a path first.
            val path = Path().apply {
                addRoundRect(outline.roundRect)
            }
            clipPath(path)
        }
    }
}

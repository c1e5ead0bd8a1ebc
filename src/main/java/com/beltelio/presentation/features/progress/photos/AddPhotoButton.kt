/*
 * Renders a tile for adding a photo that switches to a warning look when isError is set.
 * AddPhotoButton builds one modifier chain that draws the border through photoButtonBorder, clips
 * to the shape and handles clicks, then stacks an icon above a centered label. Shape and colors
 * fall back to AddPhotoButtonDefaults.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.icons.BeltelioIcons

@Composable
fun AddPhotoButton(
    onClick : () -> Unit,
    modifier : Modifier = Modifier,
    isError : Boolean,
    text : String,
    errorText : String,
    shape : Shape = AddPhotoButtonDefaults.borderShape,
    colors : AddPhotoButtonColors = AddPhotoButtonDefaults.colors()
) {
  // In error state the border is solid, 1dp wide, in the error color, and clicks are disabled;
  // otherwise it is dashed and 1.5dp wide. The border is drawn before clip, so it is not clipped.
  // Padding comes last, so it insets only the content.
  val name = modifier
      .photoButtonBorder(color = colors.let { if (isError) it.error else it.border },
          shape = shape,
          width = if (isError) 1.dp else 1.5.dp,
          isDashed = !isError
      )
      .clip(shape)
      .clickable(enabled = !isError, onClick = onClick)
      .padding(8.dp)
  Column(
      modifier = name, verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Icon(
        imageVector = if (isError) BeltelioIcons.Warning else BeltelioIcons.Add, null,
        tint = if (isError) colors.error else colors.content
    )
    Text(
        text = if (isError) errorText else text,
        color = colors.content, style = MaterialTheme.typography.body2,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
  }
}

/**
 * Strokes the shape's outline behind the content, over the element's full size.
 */
private fun Modifier.photoButtonBorder(
    color : Color,
    shape : Shape,
    isDashed : Boolean = true,
    width : Dp = 2.dp,
    dashes : Dp = 5.dp
) = this.drawBehind {
  var pathEffect : PathEffect? = null
  if (isDashed) {
    val dashesPx = dashes.toPx()
    // Dash and gap are equal, e.g. 5.dp at density 2 gives a 10px dash and a 10px gap.
    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(dashesPx, dashesPx), phase = 0f)
  }
  val stroke = Stroke(
      width = width.toPx(),
      pathEffect = pathEffect
  )
  // The outline is rebuilt on each draw from the current size and layout direction, so it follows
  // resizes.
  val outline = shape.createOutline(this.size, this.layoutDirection, density = Density(density, fontScale))
  drawOutline(outline = outline, color = color, style = stroke)
}

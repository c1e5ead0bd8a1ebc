/*
 * Draws chips in Compose: a pill-shaped Chip sized and styled by a ChipVariant, a deprecated
 * pill-shaped Chip with optional leading and trailing icons, and a rounded-rectangle SquaredChip
 * with a required icon. Each builds one modifier chain (clip, click handling, background, padding)
 * and hands it to a Row. The Row's children get their content color through LocalContentColor and
 * their text style through ProvideTextStyle. In every version a null onClick turns off click
 * handling.
 */
package com.beltelio.compose.toolkit.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

@Composable
public fun Chip(
  variant: ChipVariant,
  modifier: Modifier = Modifier,
  colors: ChipColors = ChipDefaults.defaultColors(),
  onClick: (() -> Unit)? = null,
  selected: Boolean = false,
  enabled: Boolean = true,
  contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
  content: @Composable RowScope.() -> Unit,
) {

  // Clicks need both a handler and enabled; with onClick null the chip is inert even when enabled
  // is true.
  val clickableEnabled = enabled && onClick != null

  // The minimum height from the variant comes first, and the clip comes before clickable so the
  // press ripple stays inside the circle.
  val clickableModifier = modifier
    .heightIn(min = variant.minHeight)
    .clip(CircleShape)
    .clickable(
      enabled = clickableEnabled,
      onClick = { onClick?.invoke() }
    )

  clickableModifier
    .run {
      // Only a selected chip gets the 2.dp outline in colors.border; an unselected chip keeps the
      // chain unchanged.
      if (selected) {
        border(2.dp, colors.border, CircleShape)
      } else {
        this
      }
    }
    .background(if (enabled) colors.background else colors.backgroundDisabled)
    .padding(contentPadding)
    .run {
      // Only enabled picks between the normal and disabled colors, here and for the background
      // above; selected changes only the border.
      val contentColor = if (enabled) colors.content else colors.contentDisabled

      // The modifier chain built above is passed in as this, so the Row carries the clip, click,
      // border, background and padding.
      Row(
        modifier = this,
        horizontalArrangement = Arrangement.spacedBy(variant.gap),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The content lambda reads its color and text style from these providers, so it needs no
        // colors of its own.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
          ProvideTextStyle(variant.textStyle) { content() }
        }
      }
    }
}

@Deprecated(message = "Please use the the other version of Chip")
@Composable
public fun Chip(
  modifier: Modifier = Modifier,
  backgroundColor: Color = MaterialTheme.colors.surface,
  contentColor: Color = contentColorFor(backgroundColor),
  trailingIcon: (@Composable () -> Unit)? = null,
  leadingIcon: (@Composable () -> Unit)? = null,
  verticalPadding: Dp = 8.dp,
  onClick: (() -> Unit)? = null,
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(LocalContentColor provides contentColor) {
    // Horizontal padding is 12.dp on a side without an icon and 8.dp on a side with one. For
    // example, a leading icon alone gives 8.dp start and 12.dp end. The vertical padding is added
    // separately.
    Row(
      modifier = modifier
        .clip(CircleShape)
        .clickable(enabled = onClick != null) { onClick?.invoke() }
        .background(backgroundColor)
        .padding(start = if (leadingIcon == null) 12.dp else 8.dp, end = if (trailingIcon == null) 12.dp else 8.dp)
        .padding(vertical = verticalPadding),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      leadingIcon?.invoke()

      // Only the main content gets the button style; the icons are called outside this provider.
      ProvideTextStyle(MaterialTheme.typography.button, content)

      trailingIcon?.invoke()
    }
  }
}

@Composable
public fun SquaredChip(
  modifier: Modifier = Modifier,
  backgroundColor: Color = MaterialTheme.colors.surface,
  contentColor: Color = contentColorFor(backgroundColor),
  icon: (@Composable () -> Unit),
  onClick: (() -> Unit)? = null,
  contentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(LocalContentColor provides contentColor) {
    // One shape is shared by clip and background so the ripple and the fill have the same 8.dp
    // corners.
    val shape = RoundedCornerShape(8.dp)
    Row(
      modifier = modifier
        .clip(shape)
        .clickable(enabled = onClick != null) { onClick?.invoke() }
        .background(backgroundColor, shape)
        .padding(contentPadding),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
      icon()

      // The text uses subtitle2 made bold, while the icon before it is outside this style.
      ProvideTextStyle(MaterialTheme.typography.subtitle2.bold, content)
    }
  }
}

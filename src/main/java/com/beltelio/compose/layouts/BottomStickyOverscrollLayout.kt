/*
 * Stacks a sticky footer over scrollable content. The footer is measured first and pinned to the
 * bottom edge. The content box is then stretched to reach overscroll past the footer's top edge.
 */
package com.beltelio.compose.layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private const val ID_SCROLL = "scroll"
private const val ID_STICKY = "sticky"

@Composable
fun BottomStickyOverscrollLayout(
  scrollable: @Composable () -> Unit,
  sticky: @Composable BoxScope.() -> Unit,
  modifier: Modifier = Modifier,
  overscroll: Dp = 0.dp
) {
  Layout(
    content = {
      Box(Modifier.layoutId(ID_STICKY)) { sticky() }
      Box(Modifier.layoutId(ID_SCROLL)) { scrollable() }
    },
    modifier = modifier
  ) { measurables, constraints ->

    val stickyPlaceable = measurables
      .first { it.layoutId == ID_STICKY }
      .measure(constraints.copy(minHeight = 0))

    // Example: a maxHeight of 800 px and a 100 px footer give a stickyY of 700. An overscroll of
    // 50 dp at density 2 adds 100 px, so totalHeight is 800.
    val stickyY = constraints.maxHeight - stickyPlaceable.height
    val totalHeight = stickyY + overscroll.roundToPx()

    val scrollPlaceable = measurables
      .first { it.layoutId == ID_SCROLL }
      .measure(
        constraints.copy(
          minHeight = totalHeight,
          maxHeight = totalHeight
        )
      )

    layout(constraints.maxWidth, constraints.maxHeight) {
      scrollPlaceable.place(0, 0)
      // The footer is placed after the content, so it draws on top of it.
      stickyPlaceable.place(0, stickyY)
    }
  }
}

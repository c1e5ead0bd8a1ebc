/*
 * Hosts a ProgramCard inside a RecyclerView row by wrapping a ComposeView in the holder. Each bind
 * call rebuilds the card inside BeltelioTheme from the given level, image URLs and meta text. The
 * whole card takes onClick, while the preview callback reaches the card only when
 * isPreviewAvailable is true.
 */
package com.beltelio.presentation.features.program.list

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Level
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.BeltelioTheme
import java.net.URL

/**
 * A [ViewHolder][RecyclerView.ViewHolder] class for the [ProgramCard].
 */
class ProgramViewHolder private constructor(private val binding: ComposeView) : RecyclerView.ViewHolder(binding) {

  /**
   * Creates a new ComposeView from the parent's context; RecyclerView attaches it to the list
   * later.
   */
  constructor(parent: ViewGroup) : this(ComposeView(parent.context))

  fun bind(
    level: Level,
    titleImage: URL,
    image: URL,
    isPreviewAvailable: Boolean,
    onClick: () -> Unit,
    onPreviewClick: () -> Unit,
    metaText: String
  ) {
    // setContent replaces the previous composition, so a recycled holder shows only the latest
    // bound program.
    binding.setContent {
      BeltelioTheme {
        val modifier = Modifier
          .aspectRatio(AspectRatios.SLR)
          .clickable(onClick = onClick)
        // When no preview is available, null is passed in place of onPreviewClick.
        val onClicked = if (isPreviewAvailable) onPreviewClick else null
        ProgramCard(
          level,
          titleImage.toString(),
          image.toString(),
          metaText,
          onClicked,
          modifier
        )
      }
    }
  }
}

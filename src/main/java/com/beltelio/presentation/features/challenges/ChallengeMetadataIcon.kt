/*
 * Draws the icon for one challenge metadata item, chosen by its variant. Difficulty uses its own
 * icon resource, type loads the image at its URL, both duration variants share a calendar
 * drawable, and participants use a fixed drawable. Every drawable variant goes through one private
 * helper, so tint and accessibility stay the same for all of them.
 */
package com.beltelio.presentation.features.challenges

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.beltelio.compose.toolkit.AsyncImage

@Composable
internal fun ChallengeMetadataIcon(metadata: ChallengeMetadata, modifier: Modifier) {
  when (metadata) {
    is ChallengeMetadata.Difficulty -> {
      MetadataIcon(modifier, metadata.difficulty.iconResource)
    }
    is ChallengeMetadata.Type -> {
      AsyncImage(metadata.imageUrl, modifier)
    }
    is ChallengeMetadata.DurationDays, is ChallengeMetadata.Duration -> {
      MetadataIcon(modifier, com.beltelio.shared.R.drawable.ic_calendar_today)
    }
    is ChallengeMetadata.Participants -> {
      MetadataIcon(modifier, de.beltelio.app.beltelio.R.drawable.ic_participants)
    }
    else -> Unit
  }
}

@Composable
private fun MetadataIcon(modifier: Modifier, @DrawableRes drawableRes: Int, ) {
  // A null content description keeps the icon decorative for accessibility, and the tint follows
  // the theme's onSurface color.
  Icon(
    painter = painterResource(id = drawableRes),
    contentDescription = null,
    modifier = modifier,
    tint = MaterialTheme.colors.onSurface
  )
}

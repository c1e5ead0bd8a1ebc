/*
 * Turns one challenge metadata item into its label text, chosen by its variant. Difficulty text
 * comes from its string resource, while type names and free-form duration text are shown as given.
 * Day counts go through a plural resource, and participant counts are formatted into a string
 * template. Every branch renders through one private Text helper that sets the theme color, the
 * body1 style and centre alignment.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.beltelio.core.extensions.capitalizeEachWord
import com.beltelio.presentation.common.extensions.formatToValueOrK

@Composable
internal fun ChallengeMetadataLabel(metadata: ChallengeMetadata, modifier: Modifier = Modifier) {
  when (metadata) {
    is ChallengeMetadata.Difficulty -> {
      MetadataLabel(stringResource(metadata.difficulty.textResource), modifier)
    }
    is ChallengeMetadata.Type -> {
      MetadataLabel(metadata.name, modifier)
    }
    is ChallengeMetadata.DurationDays -> {
      // The day count both picks the plural form and fills the placeholder, so counts of 1 and 5
      // can get different wording in the same label.
      MetadataLabel(
        pluralStringResource(
          com.beltelio.shared.R.plurals.days_numbered_with_space,
          metadata.durationDays,
          metadata.durationDays
        ).capitalizeEachWord(),
        modifier
      )
    }
    is ChallengeMetadata.Duration -> {
      MetadataLabel(metadata.text, modifier)
    }
    is ChallengeMetadata.Participants -> {
      MetadataLabel(
        stringResource(com.beltelio.shared.R.string.challenges_participants, metadata.amount.formatToValueOrK()),
        modifier
      )
    }
    else -> Unit
  }
}

@Composable
private fun MetadataLabel(text: String, modifier: Modifier) {
  Text(
    text = text,
    modifier = modifier,
    color = MaterialTheme.colors.onSurface,
    style = MaterialTheme.typography.body1,
    textAlign = TextAlign.Center,
  )
}

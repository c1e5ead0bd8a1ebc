/*
 * Renders the bottom footer of a challenge detail screen, choosing its content from a
 * ChallengeDetailFooterState. NotJoined and Joining both use NotJoinedFooter, which shows a title
 * and a join button. Joining also draws a loading indicator in the same centered Box. Joined and
 * Expired both use TextFooter, which shows a bold title over a description. Only Joined supplies
 * data (title, start date, optional metric), while Expired uses fixed strings. Button clicks go
 * straight to the caller's onJoinClick.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.visibleIf
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.Expired
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.Joined
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.Joining
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.NotJoined
import com.beltelio.shared.R

@Composable
fun ChallengeDetailFooter(
  modifier: Modifier,
  state: ChallengeDetailFooterState,
  onJoinClick: () -> Unit
) {
  Surface(
    modifier = modifier,
    color = MaterialTheme.colors.surface
  ) {
    Box(
      modifier = Modifier.padding(top = 24.dp, bottom = 32.dp),
      contentAlignment = Alignment.Center
    ) {
      // Joining keeps the same layout as NotJoined and only flips showProgress, so the footer does
      // not swap layouts while a join is in flight.
      if (state is NotJoined || state is Joining) {
        NotJoinedFooter(onJoinClick, showProgress = state is Joining)
      } else if (state is Joined) {
        // A non-null metric name picks the community string, filled with the metric and the start
        // date; a null name falls back to the individual string, filled with the start date only.
        val joinedText = state.joinedMetricName?.let { metric ->
          stringResource(R.string.challenges_joined_community_description, metric, state.startDateText)
        } ?: stringResource(R.string.challenges_joined_individual_description, state.startDateText)

        TextFooter(
          title = stringResource(R.string.challenges_joined_title, state.title),
          description = joinedText
        )
      } else if (state is Expired) {
        TextFooter(
          title = stringResource(R.string.challenges_expired_title),
          description = stringResource(R.string.challenges_expired_description)
        )
      }
    }
  }
}

@Composable
private fun NotJoinedFooter(onJoinClick: () -> Unit, showProgress: Boolean) {
  Box(
    modifier = Modifier.padding(horizontal = 16.dp),
    contentAlignment = Alignment.Center
  ) {
    // The Column is composed in every case; only the flag passed to visibleIf changes with
    // showProgress.
    Column(
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(16.dp),
      modifier = Modifier.visibleIf(!showProgress)
    ) {
      Text(
        text = stringResource(R.string.challenges_not_joined_title),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6.bold
      )
      ChallengeButtonContainer(Modifier.fillMaxWidth()) { buttonModifier ->
        BeltelioPrimaryButton(
          text = stringResource(R.string.challenges_not_joined_cta),
          onClick = onJoinClick,
          modifier = buttonModifier
        )
      }
    }
    // The indicator is a second child of the same Box, so it is centered over the Column's
    // position instead of placed below it.
    if (showProgress) {
      LoadingIndicator()
    }
  }
}

@Composable
private fun TextFooter(title: String, description: String) {
  // Arrangement.Top with no spacing keeps the description directly under the title.
  Column(
    modifier = Modifier.padding(horizontal = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    Text(
      text = title,
      color = MaterialTheme.colors.onSurface,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.body1.bold
    )

    Text(
      text = description,
      color = MaterialTheme.colors.onSurface,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.body1
    )
  }
}

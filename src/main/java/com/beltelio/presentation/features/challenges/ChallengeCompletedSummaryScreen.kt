/*
 * Renders the summary screen shown once a challenge is completed: a colored header with the badge
 * and fixed headline texts, then a padded column with the challenge title, the completed-summary
 * details and two buttons. The public composable only forwards its arguments. It owns the scroll
 * state and header color, and places an app bar whose close icon shares onCloseClick with the text
 * button at the bottom. Header and SummaryContentColumn are ScreenScope extensions so they can
 * read screenPadding.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.numbers.toolbarHeight
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.GoalFlexibility
import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.presentation.features.badges.BadgeImage

@Composable
fun ChallengeCompletedSummaryScreen(
    challengeTitle: String,
    badgeImageUrl: String?,
    metricName: String,
    communityProgress: Int,
    individualProgress: Int,
    completionDurationDays: Int,
    onGoToChallengesClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Fixed theme color, used only as the header background.
    val headerColor = Color.Secondary04
    // Screen supplies the ScreenScope receiver that the two private extension composables below
    // need.
    Screen {
        // Header and content sit in one scrolling column, so the header scrolls away with the
        // content rather than staying pinned.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(headerColor = headerColor, badgeImageUrl = badgeImageUrl)
            SummaryContentColumn(challengeTitle = challengeTitle,
            metricName = metricName,
            communityProgress = communityProgress,
            individualProgress=individualProgress,
            completionDurationDays=completionDurationDays,
            onGoToChallengesClick=onGoToChallengesClick,
            onCloseClick=onCloseClick)
        }
        // Declared after the scrolling column inside Screen. The header reserves toolbarHeight of
        // top padding, which leaves room for this bar.
        BeltelioAppBar(actions = {
            CloseIconButton(onClick = onCloseClick, tint = MaterialTheme.colors.onSurface)
        })
    }
}

@Composable
private fun ScreenScope.SummaryContentColumn(
    challengeTitle: String,
    metricName: String,
    communityProgress: Int,
    individualProgress: Int,
    completionDurationDays: Int,
    onGoToChallengesClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The two padding calls stack: vertical inset is screenPadding plus 32.dp on each side.
    // spacedBy adds 32.dp between each of the four children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(screenPadding)
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        MissionAccomplished(challengeTitle = challengeTitle, modifier = Modifier.fillMaxWidth())
        // isTitleVisible is false because MissionAccomplished above already shows challengeTitle.
        // The plain Modifier means no extra sizing is applied here.
        ChallengeDetailCompletedSummary(
            isTitleVisible = false,
            metricName = metricName,
            communityProgress = communityProgress,
            individualProgress = individualProgress,
            completionDurationDays = completionDurationDays,
            modifier = Modifier
        )
        // ChallengeButtonContainer hands each button the modifier it should use. Primary and text
        // buttons get separate containers, so the 32.dp column spacing also separates them.
        ChallengeButtonContainer(modifier = Modifier.fillMaxWidth()) { buttonModifier ->
            BeltelioPrimaryButton(
                text = stringResource(com.beltelio.shared.R.string.challenges_completed_modal_challenges_button),
                onClick = onGoToChallengesClick,
                modifier = buttonModifier
            )
        }
        ChallengeButtonContainer(modifier = Modifier.fillMaxWidth()) { buttonModifier ->
            BeltelioTextButton(
                text = stringResource(com.beltelio.shared.R.string.challenges_completed_modal_close_button),
                onClick = onCloseClick,
                modifier = buttonModifier
            )
        }
    }
}

@Composable
private fun ScreenScope.Header(headerColor: Color, badgeImageUrl: String?) {
    // Modifier order matters: background comes before statusBarsPadding, so the color also fills
    // the status bar area. The screenPadding, toolbarHeight top and 42.dp bottom insets are then
    // added inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerColor)
            .statusBarsPadding()
            .padding(screenPadding)
            .padding(
                top = toolbarHeight,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // badgeImageUrl may be null and is passed on unchanged; BadgeImage decides what to draw in
        // that case.
        BadgeImage(
            imageUrl = badgeImageUrl,
            modifier = Modifier.size(112.dp)
        )

        Spacer(Modifier.height(20.dp))

        // Title and subtitle are fixed string resources, identical for every challenge; only the
        // badge varies in the header.
        Text(
            text = stringResource(com.beltelio.shared.R.string.challenges_completed_modal_title),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h5.bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        Text(
            text = stringResource(com.beltelio.shared.R.string.challenges_completed_modal_subtitle),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1.bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows a heading above a row pairing a checkmark with the completed challenge's title. It takes
 * its width from the caller's modifier.
 */
@Composable
private fun MissionAccomplished(challengeTitle: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.beltelio.shared.R.string.challenges_summary_mission_accomplished),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6.bold
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the checkmark as decorative for accessibility; the
            // title text beside it carries the meaning.
            Icon(
                painter = painterResource(de.beltelio.app.beltelio.R.drawable.ic_rounded_checkmark),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.GoalFlexibility
            )
            // No maxLines is set, so a long title wraps within the remaining row width.
            Text(
                text = challengeTitle,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1.bold
            )
        }
    }
}

/*
 * Shows challenges grouped into titled rows, picking a content, empty, loading or error view from
 * the screen state. The first overload collects the view model's state and wraps card clicks in an
 * access check: premium users open the challenge and are tracked, and everyone else is routed to
 * the premium callback. The second overload only renders the state it is given. Content nests a
 * horizontal LazyRow of cards inside each item of a vertical LazyColumn. The challenges extension
 * emits the cards into any lazy list, and ChallengeCardRow reuses it too.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.models.User
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.home.Section

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow

@Composable
fun ChallengeCollectionScreen(
    viewModel: ChallengesViewModel,
    tracking: ChallengeListTracking,
    onChallengeCardClick: (Challenge) -> Unit,
    onGoPremiumClick: (User.AccessScope, Challenge) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection stops while the lifecycle is below STARTED and resumes afterwards, so the screen
    // shows the latest value on return.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The click lambda checks the state read in this composition; if it is not a Result or its
    // accessScope is null, the click is silently ignored.
    ChallengeCollectionScreen(
        state = state,
        onChallengeCardClick = { challenge ->
            val result = state as? ChallengesScreenState.Result ?: return@ChallengeCollectionScreen
            val accessScope = result.accessScope ?: return@ChallengeCollectionScreen
            if (accessScope.isPremium) {
                onChallengeCardClick(challenge)
                // Tracking runs only on the premium path, after the open callback, and reports the
                // type's trackingPosition.
                tracking.challengesCardOpen(challenge.id, challenge.type.trackingPosition)
            } else {
                // Non-premium users get neither navigation nor tracking; the scope and challenge
                // go to onGoPremiumClick instead.
                onGoPremiumClick(accessScope, challenge)
            }
        },
        modifier = modifier,
    )
}

@Composable
fun ChallengeCollectionScreen(
    state: ChallengesScreenState,
    onChallengeCardClick: (Challenge) -> Unit,
    modifier: Modifier = Modifier,
): Unit = Screen(modifier = modifier) {
    val contentModifier = Modifier.fillMaxSize()
    when {
        // takeIf yields null for an empty list, so a Result with zero rows fails here and falls
        // through to the Empty branch below.
        state is ChallengesScreenState.Result && state.challengeRows.takeIf(List<*>::isNotEmpty) != null -> {
            // Passes the ScreenScope receiver from Screen so each row can use Section and the
            // screen's horizontalPadding.
            Content(this, state.challengeRows, onChallengeCardClick, contentModifier)
        }
        state is ChallengesScreenState.Result -> {
            Empty(contentModifier)
        }
        state is ChallengesScreenState.Loading -> {
            Loading(contentModifier)
        }
        state is ChallengesScreenState.Error -> {
            Error(contentModifier)
        }
        else -> {}
    }
}

@Composable
private fun Content(scope: ScreenScope, rows: List<ChallengeRow>, onChallengeCardClick: (Challenge) -> Unit, modifier: Modifier = Modifier) {
    // Top padding is 32dp on tablets and 24dp otherwise, while the bottom padding is always 32dp.
    val space = if (isTablet()) 32.dp else 24.dp
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = space, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // Items are created per row index, so each row's LazyRow is composed only when that row
        // scrolls into view.
        items(rows.size) { rowIndex ->
            val currentRow = rows[rowIndex]

            scope.Section(
                title = currentRow.title,
            ) {
                // The horizontal padding is set as contentPadding rather than a modifier, so cards
                // scroll through the padded edge instead of being clipped at it.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = scope.horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    challenges(currentRow.challenges, onChallengeCardClick)
                }
            }
        }
    }
}

@Composable
private fun Empty(modifier: Modifier = Modifier) {
    CenterBox(modifier) {
        Text("Empty")
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    CenterBox(modifier) {
        Text("Loading")
    }
}

@Composable
private fun Error(modifier: Modifier = Modifier) {
    CenterBox(modifier.padding(48.dp)) {
        Button(onClick = { }) { Text("Retry") }
    }
}

@Composable
private fun CenterBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier, contentAlignment = Alignment.Center) { content() }
}

/**
 * Emits one card per challenge. The card height is 206dp on tablets and 178dp otherwise, and the
 * metadata and status label are remembered per item.
 */
fun LazyListScope.challenges(challenges: List<Challenge>, onClick: (Challenge) -> Unit) {
    items(challenges.size) { challengeIndex ->
        val challenge = challenges[challengeIndex]
        ChallengeCard(
            backgroundImageUrl = challenge.backgroundImageUrl,
            durationText = challenge.getDurationText(),
            title = challenge.title,
            subtitle = challenge.subtitle,
            metadata = rememberChallengeCardMetadata(challenge),
            statusLabel = rememberChallengeStatusCardLabel(challenge),
            onClick = { onClick(challenge) },
            modifier = Modifier.height(if (isTablet()) 206.dp else 178.dp),
        )
    }
}

/**
 * One scrolling row of challenge cards; a click hands on the challenge's id and type.
 */
@Composable
fun ChallengeCardRow(challenges: List<Challenge>, onClick: (String, Challenge.Type) -> Unit, modifier: Modifier = Modifier) {
    // Unlike the rows in Content, this row adds no content padding, so the caller's modifier
    // controls the insets.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Adapts the single-challenge click into the id-and-type callback this function exposes.
        challenges(challenges) { challenge -> onClick(challenge.id, challenge.type) }
    }
}

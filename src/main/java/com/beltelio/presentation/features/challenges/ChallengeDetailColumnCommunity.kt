/*
 * Builds the detail column for a community challenge as a vertical stack of optional sections.
 * Each section is shown or hidden by its own boolean flag on ChallengeDetailColumnCommunityState
 * and draws its data from that state's nested sub-states. Click handling is not done here; every
 * button passes straight to a callback supplied by the caller. Sections keep a fixed top-to-bottom
 * order: completed summary, contribution card, workout rows with a see-all button, then the leave
 * button.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.shared.R

/**
 * Board template for community challenges. Utilizes different inner composables based on
 * [ChallengeDetailColumnCommunityState]
 */
@Composable
fun ScreenScope.ChallengeDetailColumnCommunity(
    state: ChallengeDetailColumnCommunityState,
    modifier: Modifier,
    widthModifier: Modifier,
    onOpenDetailsClick: (workout: Workout) -> Unit,
    onPlayClick: (workoutId: Workout.Id, index: Int) -> Unit,
    onSeeWorkoutsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onLeaveClick: () -> Unit,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
) = Column(modifier, verticalArrangement = verticalArrangement) {
    // The flags are checked independently, so any combination can render, and a state with every
    // flag false yields an empty Column.
    if (state.hasCompletedCard) {
        CompletedCard(state.completedState, onCloseClick, widthModifier)
    }
    if (state.hasContributionCard) {
        ChallengeDetailContributionCard(
            state.contributionState.contribution,
            state.contributionState.metricNameCapitalized,
            widthModifier,
        )
    }
    if (state.hasWorkoutRow) {
        // The label picks the outer ScreenScope receiver explicitly, because inside Column's
        // content lambda ColumnScope is the innermost receiver; unlike the other sections, these
        // rows receive no widthModifier.
        this@ChallengeDetailColumnCommunity.ChallengeDetailWorkoutsRows(
            state.challengeDetail.workoutRows,
            onPlayClick,
            onOpenDetailsClick,
        )
        // The see-all button sits under the same flag as the rows, so it never appears without
        // them.
        ChallengeButtonContainer(widthModifier) { buttonModifier ->
            BeltelioPrimaryButton(
                stringResource(id = R.string.challenges_see_all_workouts),
                onSeeWorkoutsClick,
                buttonModifier,
            )
        }
    }
    if (state.hasLeaveButton) {
        ChallengeButtonContainer(widthModifier) { buttonModifier ->
            BeltelioSecondaryButton(
                stringResource(id = R.string.challenges_leave_challenge_button),
                onLeaveClick,
                buttonModifier,
            )
        }
    }
}

/**
 * The summary and its close button share one modifier, so both follow the width the caller passes
 * as widthModifier.
 */
@Composable
private fun CompletedCard(
    state: ChallengeDetailColumnCommunityState.CompletedState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ChallengeDetailCompletedSummary(
        true,
        state.metricName,
        state.communityGoal,
        state.individualProgress,
        state.completionDurationDays,
        modifier,
    )
    ChallengeButtonContainer(modifier) { buttonModifier ->
        BeltelioPrimaryButton(
            stringResource(id = R.string.challenges_completed_button),
            onCloseClick,
            buttonModifier,
        )
    }
}

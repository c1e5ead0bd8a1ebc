/*
 * Renders the detail column of an individual challenge as a centred Column. Up to two blocks are
 * shown in fixed order: the workout rows, then the leave button. Each block appears only when its
 * flag on the state is true. Clicks are not handled here; they are forwarded to the caller's
 * callbacks.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.Workout
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.shared.R

@Composable
fun ScreenScope.ChallengeDetailColumnIndividual(
    state: ChallengeDetailColumnIndividualState,
    widthModifier: Modifier,
    onPlayClick: (workoutId: Workout.Id, index: Int) -> Unit,
    onOpenDetailsClick: (workout: Workout) -> Unit,
    onLeaveClick: () -> Unit,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
) = Column(
    modifier = modifier,
    verticalArrangement = verticalArrangement,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The qualified receiver calls the function on the enclosing ScreenScope rather than on the
    // ColumnScope that the lambda provides.
    if (state.hasWorkouts) this@ChallengeDetailColumnIndividual.ChallengeDetailWorkoutsRows(state.workoutRows, onPlayClick, onOpenDetailsClick)
    // widthModifier goes to the container, while the Column itself uses modifier. The button gets
    // whatever modifier the container passes into the lambda.
    if (state.hasLeaveButton) ChallengeButtonContainer(widthModifier) { buttonModifier -> LeaveButton(onLeaveClick, buttonModifier) }
}

/**
 * Takes its label from the shared string resources. The caller supplies the modifier so the
 * container can size the button.
 */
@Composable
private fun LeaveButton(onLeaveClick: () -> Unit, modifier: Modifier) = BeltelioSecondaryButton(
    onClick = onLeaveClick,
    text = stringResource(R.string.challenges_leave_challenge_button),
    modifier = modifier,
)

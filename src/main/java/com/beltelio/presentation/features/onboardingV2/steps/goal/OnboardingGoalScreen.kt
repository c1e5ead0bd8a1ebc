/*
 * Runs the onboarding goal step. A stateful composable gets its view model from the app's
 * injection factory and collects its state flow. It then shows nothing, a goal picker or a
 * network-error fallback with a retry button. The picker keeps the chosen goal id as a saveable
 * Long and maps each domain goal to an icon and a label. Pressing forward stores the goal on the
 * view model, records the step finish and calls onNext, in that order.
 */
package com.beltelio.presentation.features.onboardingV2.steps.goal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.common.models.Goal
import com.beltelio.compose.theme.GreyMedium
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioOnboardingSelector
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingGoalScreen(
    onNext: () -> Unit
) {
    val tracking = rememberOnboardingTracking()
    // The factory lambda only matters when the current view model owner has no
    // OnboardingGoalViewModel yet; later recompositions reuse the existing instance.
    val viewModel: OnboardingGoalViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideOnboardingGoalViewModel()
        }
    )
    // collectAsState recomposes on every emission, so the branches below always render the latest
    // state.
    val screenState = viewModel.stateFlow.collectAsState().value
    // The chain has no final else, so any state other than Idle, Ready or Error also draws
    // nothing.
    if (screenState == OnboardingGoalScreenState.Idle) {
        // Nothing is shown while the state is idle.
    } else if (screenState is OnboardingGoalScreenState.Ready) {
        OnboardingGoalScreen(
            data = screenState,
            save = { goalId ->
                viewModel.setGoal(goalId)
                tracking.trackOnboardingStepFinish("goal")
                onNext()
            }
        )
    } else if (screenState == OnboardingGoalScreenState.Error) {
        Error(
            onRetry = { viewModel.reload() }
        )
    }

    // Keyed on Unit, this runs once each time the screen enters composition, so state changes such
    // as a retry do not track the step start again.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("goal")
    }
}

@Composable
private fun Error(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Fallback(
        painterResource(R.drawable.ic_signal_wifi_off),
        stringResource(de.beltelio.app.beltelio.R.string.network_error),
        stringResource(R.string.network_issue),
        modifier.fillMaxSize(),
        MaterialTheme.colors.onBackgroundSecondary
    ) {
        BeltelioSecondaryButton(stringResource(R.string.error_retry_message), onRetry)
    }
}

/**
 * Returns null for any id other than the four listed, and mapNotNull at the call site drops such
 * goals. Both when blocks must list the same ids, or a goal with an icon but no text is silently
 * hidden.
 */
private fun Goal.toRenderData(): GoalPresentation? {
    val icon: Int = when (id) {
        Goal.Id.GainMuscles -> R.drawable.ic_goal_12
        Goal.Id.BodyMind -> R.drawable.ic_goal_13
        Goal.Id.TightenUp -> R.drawable.ic_goal_14
        Goal.Id.LoseWeight -> R.drawable.ic_goal_15
        else -> return null
    }
    val text: Int = when (id) {
        Goal.Id.GainMuscles -> R.string.resourceutil_goal_12
        Goal.Id.BodyMind -> R.string.resourceutil_goal_13
        Goal.Id.TightenUp -> R.string.resourceutil_goal_14
        Goal.Id.LoseWeight -> R.string.resourceutil_goal_15
        else -> return null
    }
    return GoalPresentation(icon = icon, text = text, id = id)
}

@Composable
fun OnboardingGoalScreen(data: OnboardingGoalScreenState.Ready, save: (goalId: Goal.Id) -> Unit) {
    // The initializer runs only on first composition, so a later change to data.goalId does not
    // override the user's pick. rememberSaveable keeps the pick across configuration changes.
    var goalState: Long? by rememberSaveable { mutableStateOf(data.goalId) }

    // This is recomputed on every recomposition; the order follows data.goals after unknown goals
    // are filtered out.
    val list: List<GoalPresentation> = data.goals.mapNotNull { it.toRenderData() }

    Box(
        Modifier
            .fillMaxSize()
            .padding(vertical = 32.dp, horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            Text(
                text = stringResource(R.string.onboarding_goal_title),
                style = MaterialTheme.typography.h2.bold,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp
                    )
            )
            Spacer(modifier = Modifier.height(64.dp))
            list.forEach { goal ->
                BeltelioOnboardingSelector(
                    selected = goalState != null && goalState == goal.id.value,
                    iconRes = goal.icon,
                    labelRes = goal.text,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { goalState = goal.id.value }
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.onboarding_goal_subtitle),
                color = Color.GreyMedium,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        }
        // The let guard and the enabled flag both block save until a goal is chosen. Saving wraps
        // the stored Long back into Goal.Id.
        BeltelioPrimaryButton(
            onClick = { goalState?.let { save(Goal.Id(it)) } },
            text = stringResource(R.string.forward),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enabled = goalState != null
        )
    }
}

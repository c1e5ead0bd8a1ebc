/*
 * Shows the shared target editing screen as an onboarding step, feeding it the edit view model's
 * collected state and target setter. Its completion callback records the step's finish event and
 * then advances onboarding.
 */
package com.beltelio.presentation.features.onboardingV2.steps.target

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.presentation.features.progress.target.TargetEditScreen
import com.beltelio.presentation.features.progress.target.TargetEditViewModel

@Composable
fun OnboardingTargetScreen(onNext: () -> Unit) {
    val tracking = rememberOnboardingTracking()
    val step = "target"
    val viewModel = viewModel<TargetEditViewModel> { provideTargetEditViewModel() }
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on the view model, so the same function reference is passed on every recomposition and
    // is only rebuilt for a different view model instance.
    val onEdit = remember(viewModel) { viewModel::setTarget }
    TargetEditScreen(
        state,
        PaddingValues(start = 16.dp, top = 32.dp, end = 16.dp),
        onEdit,
        { _: Int?, _: Int ->
            tracking.trackOnboardingStepFinish(step)
            onNext()
        },
        false,
    )
    // A Unit key makes the start event fire once, when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { tracking.trackOnboardingStepStart(step) }
}

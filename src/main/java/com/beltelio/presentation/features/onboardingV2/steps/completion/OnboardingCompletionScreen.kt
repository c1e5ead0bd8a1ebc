/*
 * Drives the onboarding completion step: a view model's state flow is collected, and each state
 * value picks what the screen shows. Loading shows a message and a circular indicator whose
 * progress animates toward the reported value. Error shows a network-failure fallback, and Idle
 * draws nothing. Completed records the last step with onboarding tracking and then calls onNext.
 */
package com.beltelio.presentation.features.onboardingV2.steps.completion

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking

import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
private fun Content(loading: OnboardingCompletionScreenState.Loading) {
    // Remembered so it survives recompositions; starting at 0 means the indicator fills up from
    // empty the first time Loading appears.
    val animatable = remember {
        Animatable(initialValue = 0f)
    }
    val progress by animatable.asState()
    // Keyed on the target progress, so a new value cancels the running animation and continues
    // from the current value; e.g. going from 0.4 to 0.7 animates up from wherever the bar is now.
    LaunchedEffect(loading.progress) {
        animatable.animateTo(loading.progress)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 124.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Animates between texts only when the message changes; a progress-only update keeps the
        // same text.
        AnimatedContent(targetState = loading.message, label = "completion text") {
            Text(
                text = it,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5,
            )
        }
        Spacer(Modifier.height(48.dp))
        CircularProgressIndicator(
            progress = progress,
            color = MaterialTheme.colors.onBackground
        )
    }
}

@Composable
private fun Error(modifier: Modifier = Modifier) {
    Fallback(
        painter = painterResource(id = SharedR.drawable.ic_signal_wifi_off),
        title = stringResource(R.string.network_error),
        subtitle = stringResource(id = SharedR.string.network_issue),
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.onBackgroundSecondary
    )
}

@Composable
fun OnboardingCompletionScreen(
    onNext: () -> Unit
) {
    // Obtained through the injected factory and cached by the current ViewModelStoreOwner, so
    // recompositions reuse the same instance and its state.
    val viewModel = viewModel<OnboardingCompletionViewModel>(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideOnboardingCompletionViewModel()
        }
    )
    // Each emission of the state flow recomposes the stateless overload below with the new value.
    OnboardingCompletionScreen(
        data = viewModel.stateFlow.collectAsState().value,
        onNext = onNext
    )
}

@Composable
fun OnboardingCompletionScreen(
    data: OnboardingCompletionScreenState,
    onNext: () -> Unit
) {
    val tracking = rememberOnboardingTracking()
    when (data) {
        OnboardingCompletionScreenState.Error -> Error()
        // Draws nothing.
        OnboardingCompletionScreenState.Idle -> Unit
        is OnboardingCompletionScreenState.Loading -> Content(loading = data)
        is OnboardingCompletionScreenState.Completed -> LaunchedEffect(data) {
            tracking.trackOnboardingComplete(data.lastStep)
            onNext()
        }

        else -> Unit
    }
}

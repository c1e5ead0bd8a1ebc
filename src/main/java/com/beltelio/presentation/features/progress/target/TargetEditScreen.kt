/*
 * Lets the user choose a numeric target between 1 and 99, sends that choice to a view model, and
 * closes the screen once the view model reports the update. The stateful entry point collects the
 * view model's state and connects setTarget and tracking. The middle overload wraps the content in
 * a screen with a close button and always asks for the keyboard. The innermost overload renders
 * one branch per state. Pressing continue passes the locally held selection to onTargetChanged.
 * When the state becomes Updated, onFinished receives the previous and new values, and the entry
 * point tracks them before calling close.
 */
package com.beltelio.presentation.features.progress.target

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.progress.ProgressScreenTracking
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R

/**
 * Upper bound of the range handed to TargetSelector, so the selector accepts values from 1 up to
 * 99.
 */
private const val MAX_TARGET = 99

/**
 * Lower bound for both the full range and the quick options list.
 */
private const val MIN_TARGET = 1

/**
 * Used as the end of MIN_TARGET..TARGET_OPTIONS, so 1..4 yields the quick options [1, 2, 3, 4].
 */
private const val TARGET_OPTIONS = 4

@Composable
fun TargetEditScreen(
    close: () -> Unit,
) {
    val tracking = rememberProgressTracking()
    val viewModel = viewModel<TargetEditViewModel> { provideTargetEditViewModel() }
    val state by viewModel.stateFlow.collectAsState()
    // A finished edit records the previous target, which may be null, and the new target before
    // leaving. Cancelling calls close directly, so nothing is tracked.
    TargetEditScreen(
        state = state,
        onTargetChanged = viewModel::setTarget,
        onFinished = { previous, updated ->
            tracking.trackTargetSet(previous, updated)
            close()
        },
        onCancel = close,
    )
}

@Composable
private fun rememberProgressTracking(): ProgressScreenTracking {
    val tracking = rememberTracking()
    // Because remember has no keys, the tracking wrapper is built once and kept across
    // recompositions, even if rememberTracking later returns a different object.
    return remember {
        ProgressScreenTracking(tracking = tracking)
    }
}

@Composable
fun TargetEditScreen(
    state: TargetEditScreenState,
    onTargetChanged: (Int) -> Unit,
    onFinished: (Int?, Int) -> Unit,
    onCancel: () -> Unit,
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                navigationIcon = {
                    CloseIconButton(onClick = onCancel)
                }
            )
        },
        modifier = Modifier.imePadding(),
    ) {
        // openKeyboard is true here, so the selector is asked to pre-focus. The imePadding
        // modifier above keeps the content clear of the keyboard.
        TargetEditScreen(
            state = state,
            screenPadding = screenPadding,
            onTargetChanged = onTargetChanged,
            onFinished = onFinished,
            openKeyboard = true,
        )
    }
}

@Composable
fun TargetEditScreen(
    state: TargetEditScreenState,
    screenPadding: PaddingValues,
    onTargetChanged: (Int) -> Unit,
    onFinished: (Int?, Int) -> Unit,
    openKeyboard: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(screenPadding),
    ) {
        when (state) {
            // Idle draws nothing, and any Error shows the same network fallback whatever it
            // contains.
            TargetEditScreenState.Idle -> Unit
            TargetEditScreenState.Loading -> LoadingView()
            is TargetEditScreenState.Error -> NetworkErrorView()
            is TargetEditScreenState.Success -> {
                Content(
                    currentTarget = state.target,
                    openKeyboard = openKeyboard,
                    onTargetChanged = onTargetChanged,
                )
            }
            is TargetEditScreenState.Updated -> {
                // Keying on state means onFinished runs once when this Updated value is composed,
                // rather than on every recomposition.
                LaunchedEffect(state) {
                    onFinished(state.previous, state.updated)
                }
            }
        }
    }
}

@Composable
private fun BoxScope.Content(
    currentTarget: Int?,
    openKeyboard: Boolean,
    onTargetChanged: (Int) -> Unit,
) {
    // With no key, the selection takes currentTarget only when Content first enters composition.
    // Later recompositions with a different currentTarget leave the user's pick unchanged.
    var selected: Int? by remember {
        mutableStateOf(currentTarget)
    }
    // derivedStateOf recomputes only when selected changes. For example, if currentTarget is null
    // and nothing has been picked, the button stays disabled.
    val enabled by remember {
        derivedStateOf { selected != null }
    }
    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val textStyle = MaterialTheme.typography.h6.bold
        Text(
            text = stringResource(R.string.target_edit_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The selector gets currentTarget as its starting value, not the local selection. It
        // reports each pick back through onSelected, which updates selected.
        TargetSelector(
            range = MIN_TARGET..MAX_TARGET,
            options = (MIN_TARGET..TARGET_OPTIONS).toList(),
            selected = currentTarget,
            onSelected = { selected = it },
            preFocus = openKeyboard,
        )
        Spacer(modifier = Modifier.height(12.dp))
        val textStyleSubtitle = MaterialTheme.typography.body2
        Text(
            text = stringResource(R.string.target_edit_subtitle),
            color = MaterialTheme.colors.onBackgroundSecondary,
            style = textStyleSubtitle
        )
    }

    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(vertical = 32.dp)
    ) {
        // A click forwards only a non-null selection. Since enabled requires selected to be
        // non-null, a clickable button always has a value to send.
        BeltelioPrimaryButton(
            text = stringResource(id = R.string.continue_on),
            onClick = {
                selected?.let(onTargetChanged)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        )
    }
}


@Composable
private fun BoxScope.LoadingView() {
    LoadingIndicator(
        modifier = Modifier
            .align(Alignment.Center)
    )
}

@Composable
private fun BoxScope.NetworkErrorView() {
    // The title string is taken from a different R class than the drawable and the subtitle.
    Fallback(
        painter = painterResource(id = R.drawable.ic_signal_wifi_off),
        title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
        subtitle = stringResource(id = R.string.network_issue),
        modifier = Modifier
            .align(Alignment.Center),
        color = MaterialTheme.colors.onBackgroundSecondary,
    )
}

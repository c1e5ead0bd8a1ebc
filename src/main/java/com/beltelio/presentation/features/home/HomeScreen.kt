package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

import com.beltelio.common.models.Link
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.rememberLifecycleEvent
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.navigation.HomeScreenCallback
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R as CommonSharedR
import de.beltelio.app.beltelio.R as AppR

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    tracking: HomeScreenTracking,
    navController: NavController,
    logout: () -> Unit,
    goPremium: (User.AccessScope) -> Unit,
    openLink: (Link) -> Unit,
    playWorkout: (Workout.Id, UserWorkout.Id) -> Unit,
    openChallengeCompleted: (TodayCompletedChallenge) -> Unit,
    openRestoreAccountDialog: () -> Unit,
    onDownloaded: (Workout.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once per composition with no keys, so it keeps the view model, tracking, controller
    // and lambdas from the first composition; later arguments are not picked up.
    val callback = remember {
        HomeScreenCallback(
            viewModel,
            tracking,
            navController,
            logout,
            goPremium,
            openLink,
            playWorkout,
            openChallengeCompleted,
            openRestoreAccountDialog,
            onDownloaded,
        )
    }
    val lifecycleEvent = rememberLifecycleEvent()
    // The effect is keyed on the event and only sits in composition while the event is ON_RESUME.
    // Each return to resume, including the first, starts it again, so the screen view is tracked
    // and the data refreshed on every resume.
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        LaunchedEffect(lifecycleEvent) {
            tracking.trackScreenView()
            viewModel.refresh()
        }
    }
    HomeScreen(
        state = viewModel.stateFlow.collectAsState().value,
        callback = callback,
        modifier = modifier
    )
}

@Composable
fun HomeScreen(
    state: HomeScreenState,
    callback: Callback<HomeEvent>,
    modifier: Modifier = Modifier
) {
    Screen(modifier = modifier) {
        // Shadows the caller's modifier: that one only goes to Screen, while every child state
        // fills the full size.
        val modifier = Modifier.fillMaxSize()
        when (state) {
            HomeScreenState.Error -> {
                NetworkError(
                    modifier = modifier,
                    onRetry = { callback.submit(HomeEvent.Refresh) },
                )
            }
            // Idle draws nothing.
            HomeScreenState.Idle -> {
            }
            HomeScreenState.Loading -> Loading(modifier = modifier)
            HomeScreenState.Unauthorised -> {
                // Keyed on Unit, so logout is submitted once per entry into this state, not on
                // every recomposition while it stays Unauthorised.
                LaunchedEffect(Unit) {
                    callback.submit(HomeEvent.Logout)
                }
            }
            is HomeScreenState.Loaded -> {
                HomeContent(
                    data = state.data,
                    PaddingValues(vertical = 24.dp),
                    shouldShowTutorial = state.shouldShowTutorial,
                    modifier = modifier,
                    callback = callback
                )
                state.notification?.also { notification ->
                    HomeNotification(
                        notification = notification,
                        callback = callback
                    )
                }
            }
            is HomeScreenState.Offline -> {
                HomeOfflineContent(
                    data = state.data,
                    callback = callback,
                    PaddingValues(vertical = 24.dp),
                    modifier = modifier
                )
            }
            else -> {
            }
        }
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}

@Composable
private fun NetworkError(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // The padding comes after the caller's fill-size, so the fallback sits inset by 48 dp inside
    // the full area.
    Box(
        modifier = modifier.padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        Fallback(
            painterResource(id = CommonSharedR.drawable.ic_signal_wifi_off),
            title = stringResource(id = AppR.string.network_error),
            body = stringResource(id = CommonSharedR.string.network_issue),
            rippleColor = MaterialTheme.colors.onBackgroundSecondary,
            button = {
                BeltelioTextButton(
                    text = stringResource(id = CommonSharedR.string.network_retry),
                    onClick = onRetry
                )
            }
        )
    }
}

@Composable
fun rememberHomeScreenTracking(): HomeScreenTracking {
    val lifecycleOwner = LocalLifecycleOwner.current
    val tracking = rememberTracking(lifecycleOwner)
    // Keyed on the lifecycle owner, so a new owner gives a new tracking wrapper instead of reusing
    // one bound to the old owner.
    return remember(lifecycleOwner) {
        HomeScreenTracking(
            tracking = tracking,
        )
    }
}

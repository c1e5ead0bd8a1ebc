/*
 * Renders an onboarding flow from the view model's state: nothing while idle, the close callback
 * on close, a network fallback with retry on error, a centered spinner while loading, and a paged
 * navigation graph once the pages arrive. With pages, a navigator wraps a nav controller. Its page
 * index drives the top bar's progress, and its previous/next calls either move between pages or
 * hand off to logout or to the complete callback. The onboarding begin event is tracked when a
 * start page exists.
 */
package com.beltelio.presentation.features.onboardingV2.host

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboardingV2.navigation.OnboardingNavigator
import com.beltelio.presentation.features.onboardingV2.navigation.OnboardingPage
import com.beltelio.presentation.features.onboardingV2.navigation.onboardingGraph
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R

@Composable
fun OnboardingHostScreen(
    model: OnboardingHostViewModel = viewModel { provideOnboardingHostViewModel() },
    close: () -> Unit,
    complete: () -> Unit
) {
    Screen {
        Box(
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
        ) {
            // Collecting as Compose state recomposes this `when` on every emission. The Close
            // branch calls close() during composition, so it runs again on each recomposition
            // while the state stays Close. Leaving from inside the Result content calls
            // model.logout, not the outer close.
            when (val state = model.stateFlow.collectAsState().value) {
                OnboardingHostScreenState.Idle -> Unit
                OnboardingHostScreenState.Close -> close()
                // Keying remember on the model keeps one retry lambda across recompositions, so
                // the error screen is not handed a new callback each time.
                OnboardingHostScreenState.Error -> OnboardingHostError(onRetry = remember(model) { { model.reload() } })
                OnboardingHostScreenState.Loading -> OnboardingHostLoading()
                is OnboardingHostScreenState.Result -> OnboardingHostContent(
                    pages = state.pages,
                    close = remember(model) { model::logout },
                    complete = complete
                )
            }
        }
    }
}

@Composable
private fun OnboardingHostContent(
    pages: List<OnboardingPage>,
    close: () -> Unit,
    complete: () -> Unit
) {
    val onboardingGraphController = rememberNavController()
    // Remembered without keys, the navigator keeps the pages and controller from the first
    // composition; a later Result with other pages does not rebuild it.
    val onboardingNavigator = remember {
        OnboardingNavigator(
            pages = pages,
            controller = onboardingGraphController
        )
    }
    val tracking = rememberOnboardingTracking()
    val pageIndex = onboardingNavigator.pageIndexFlow.collectAsState()
    // The value is the current index divided by the page count, for example index 1 of 4 pages
    // gives 0.25. It is recomputed only when the index state changes.
    val progress by remember {
        derivedStateOf { pageIndex.value.toFloat() / pages.size }
    }
    // A null start page sends the flow to close() instead of showing the graph.
    val initialPage = onboardingNavigator.getInitialPage()
    // Goes to the previous page, or leaves the onboarding from the first one
    fun back() {
        // False means there is no earlier page.
        if (!onboardingNavigator.navigateToPrev()) {
            close()
        }
    }
    // Goes to the next page, or completes the onboarding after the last one
    fun next() {
        if (!onboardingNavigator.navigateToNext()) {
            complete()
        }
    }
    if (initialPage != null) {
        // The Unit key runs this once each time the branch enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            tracking.trackOnboardingBegin()
        }
        // System back goes through the same back() as the top bar button, so both step back a page
        // before leaving.
        BackHandler(onBack = ::back)
        Column {
            OnboardingHostTopBar(
                progress = progress,
                onBack = ::back
            )
            // Each page in the graph receives next(), so finishing a page advances through the
            // navigator.
            NavHost(
                navController = onboardingGraphController,
                startDestination = initialPage.route,
                builder = { onboardingGraph(::next) }
            )
        }
    } else {
        // Called during composition, like the Close branch above.
        close()
    }
}

@Composable
private fun OnboardingHostTopBar(
    progress: Float,
    onBack: () -> Unit
) {
    // The bar is transparent and has no elevation. The back button sits before the indicator,
    // which fills the remaining width up to the 16dp end padding.
    TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(end = 16.dp),
        content = {
            BackIconButton(onBack)
            OnboardingHostIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth()
            )
        }
    )
}

@Composable
private fun OnboardingHostLoading(
    modifier: Modifier = Modifier
) {
    Box(modifier.fillMaxSize(), Alignment.Center) { LoadingIndicator() }
}

@Composable
private fun OnboardingHostError(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    // The retry button invokes onRetry, which the host wires to model.reload().
    Fallback(
        title = stringResource(R.string.network_error),
        painter = painterResource(SharedR.drawable.ic_signal_wifi_off),
        subtitle = stringResource(SharedR.string.network_issue),
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colors.onBackgroundSecondary,
        content = {
            BeltelioSecondaryButton(
                text = stringResource(SharedR.string.error_retry_message),
                onClick = onRetry
            )
        }
    )
}

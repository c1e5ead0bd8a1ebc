/*
 * Shows the badges screen, choosing a tablet or mobile layout, with a modal bottom sheet for badge
 * details. The sheet state and coroutine scope are created here and passed to both layouts, so the
 * layouts and the back handler act on the same sheet. Each settled change of the sheet's value
 * reports a screen view. A back press closes an open sheet before leaving the screen.
 */
package com.beltelio.presentation.features.badges

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner

import com.beltelio.common.models.User
import com.beltelio.compose.theme.isTablet
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.viewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BadgesScreen(
    onCloseClick: () -> Unit,
    onGoPremiumClick: (currentScope: User.AccessScope) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one tracking object across recompositions instead of requesting a new one
    // each time.
    val tracking = remember { App.instance.injection.tracking(lifecycleOwner) }
    val viewModel: BadgesViewModel = viewModel { provideBadgesViewModel() }
    val badgeViewState by viewModel.badgeStateFlow.collectAsState()

    // The sheet moves only between Hidden and Expanded, because HalfExpanded is both skipped and
    // refused in confirmValueChange.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            // disable halfExpanded state
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true,
    )
    val scope = rememberCoroutineScope()

    // Keyed on currentValue, so the effect runs again on each change: Hidden reports "badges", and
    // any other value reports "badge_detail".
    LaunchedEffect(sheetState.currentValue) {
        val page = if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            "badges"
        } else {
            "badge_detail"
        }
        tracking.trackScreenView(page)
    }

    // Back press behavior
    BackHandler {
        if (sheetState.isVisible) {
            // hide() suspends while it animates, so it is launched in the remembered scope rather
            // than called from the callback.
            scope.launch { sheetState.hide() }
        } else {
            onCloseClick()
        }
    }

    if (isTablet()) {
        BadgesTabletScreen(
            viewState = badgeViewState,
            sheetState = sheetState,
            coroutineScope = scope,
            onCloseClick = onCloseClick,
            onGoPremiumClick = onGoPremiumClick,
        )
    } else {
        BadgesMobileScreen(
            viewState = badgeViewState,
            sheetState = sheetState,
            coroutineScope = scope,
            onCloseClick = onCloseClick,
            onGoPremiumClick = onGoPremiumClick,
        )
    }
}

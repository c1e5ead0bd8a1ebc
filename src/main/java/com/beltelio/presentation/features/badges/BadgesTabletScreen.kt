/*
 * Renders the tablet badges screen: an app bar over content chosen by BadgeViewState, wrapped in a
 * bottom sheet that shows details of the last tapped badge. A badge tap stores a BadgeDetail in
 * saveable state, sends a tracking event and launches sheetState.show() on the caller's coroutine
 * scope. The Loaded state lists badge categories in a LazyColumn and, without premium access,
 * stacks a gradient panel with a premium button above them. Horizontal padding is computed once in
 * BadgesContentContainer and passed to both the loading and loaded layouts.
 */
package com.beltelio.presentation.features.badges

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Badge
import com.beltelio.common.models.User
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isLandscape
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.compose.toolkit.BeltelioTabletAppBar
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.BadgeDetail
import com.beltelio.shared.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Scaffold content lambda below ignores its padding parameter, and this annotation silences
 * the lint warning about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BadgesTabletScreen(
    viewState: BadgeViewState,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    onCloseClick: () -> Unit,
    onGoPremiumClick: (User.AccessScope) -> Unit,
) {

    // Looked up from the App-wide injection with the current lifecycle owner, on each
    // recomposition of this function.
    val tracking = App.instance.injection.tracking(LocalLifecycleOwner.current)
    // Null until the first badge tap; rememberSaveable keeps the chosen badge across configuration
    // changes, so the sheet can show the same detail afterwards.
    var clickedBadge: BadgeDetail? by rememberSaveable {
        mutableStateOf(null)
    }

    // The sheet content is empty while no badge is chosen; the !! is needed because a delegated
    // property cannot be smart-cast after the null check.
    BeltelioBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            if (clickedBadge != null)
                BadgeDetailScreen(
                    badge = clickedBadge!!
                )
        }
    ) {
        Scaffold(topBar = {
            BeltelioTabletAppBar(
                title = stringResource(id = R.string.title_badges),
                navigationIcon = { CloseIconButton(onCloseClick) }
            )
        }) {
            // The click handler sets clickedBadge before opening the sheet, so the sheet already
            // has content when it appears; show() suspends, hence the launch on the passed scope.
            BadgesContentContainer(
                state = viewState,
                onGoPremiumClick = onGoPremiumClick,
                onBadgeClick = { badge ->
                    clickedBadge = BadgeDetail(badge)
                    tracking.badgesOpenCard(isBadgeRewarded = badge.rewarded)
                    coroutineScope.launch { sheetState.show() }
                }
            )
        }

    }

}

/**
 * Shimmer placeholder that uses the same horizontal padding as the loaded list, so content lines
 * up when loading ends.
 */
@Composable
private fun Loading(horizontalPadding: Dp) {
    BadgesLoadingShimmerScreen(
        modifier = Modifier.fillMaxSize(),
        horizontalPadding = horizontalPadding,
        badgesTitleTopOffset = 24.dp,
        contentAlignment = Alignment.Center,
    )
}

/**
 * Full-size centered fallback with 48dp padding on every side; its title and subtitle strings come
 * from two different R classes.
 */
@Composable
private fun NetworkError() {
    Box(
        Modifier
            .fillMaxSize()
            .padding(48.dp), contentAlignment = Alignment.Center
    ) {
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
            subtitle = stringResource(id = com.beltelio.shared.R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary
        )
    }
}

@Composable
private fun BadgesContentContainer(
    state: BadgeViewState,
    onGoPremiumClick: (User.AccessScope) -> Unit,
    onBadgeClick: (Badge) -> Unit
) {
    // Example: in portrait on an 800dp wide screen the padding is (800 - 550) / 2 = 125dp per
    // side; landscape always uses a fixed 24dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // In portrait the 550dp wide content is centered horizontally
    val horizontalPadding = if (isLandscape()) 24.dp
    else (screenWidth - 550).dp / 2
    // Idle draws nothing, and NetworkError ignores the computed padding.
    when (state) {
        is BadgeViewState.Idle -> {
        }
        is BadgeViewState.Loading -> Loading(horizontalPadding)
        is BadgeViewState.NetworkError -> NetworkError()
        is BadgeViewState.Loaded -> {
            val isPremium = state.accessScope.isPremium
            // Keyed on both the callback and the state, so the lambda is rebuilt only when either
            // changes and always forwards the current accessScope.
            val onPremiumClick: () -> Unit = remember(onGoPremiumClick, state) {
                { onGoPremiumClick(state.accessScope) }
            }
            BadgesContent(
                state.badges.badges,
                isPremium,
                horizontalPadding,
                onPremiumClick,
                onBadgeClick
            )
        }
    }
}

@Composable
private fun BadgesContent(
    badgeCategories: Map<String, List<Badge>>,
    isPremium: Boolean,
    horizontalPadding: Dp,
    onGoPremiumClick: () -> Unit,
    onBadgeClick: (Badge) -> Unit
) {
    // The collection is emitted first and the overlay second, so the overlay draws above the
    // badges in the Scaffold content.
    BadgeCollection(badgeCategories, horizontalPadding, onBadgeClick)
    // Premium users see only the collection; any other access scope gets the full-size overlay.
    when (isPremium) {
        true -> {
        }
        false -> FreemiumOverlay(onGoPremiumClick, Modifier.fillMaxSize())
    }
}

@Composable
private fun BadgeCollection(
    badgeCategories: Map<String, List<Badge>>,
    horizontalPadding: Dp,
    onBadgeClick: (Badge) -> Unit
) {
    // Turns the map into a list of (category, badges) pairs so rows can be looked up by index; row
    // order follows the map's iteration order.
    val badges = badgeCategories.toList()
    LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
        // The subtitle is the first lazy item, so it scrolls together with the rows.
        item {
            BadgesSubtitleText(
                R.string.badges_subtitle,
                Modifier.padding(
                    start = horizontalPadding,
                    top = 24.dp,
                    end = horizontalPadding
                )
            )
        }
        // One row per category, each pushed 42dp below the previous item.
        items(badges.size) {
            BadgesLazyRow(
                badges[it],
                horizontalPadding,
                onBadgeClick,
                modifier = Modifier.padding(top=42.dp)
            )
        }
    }
}

@Composable
private fun FreemiumOverlay(onGoPremiumClick: () -> Unit, modifier: Modifier) {
    // The transparent Surface and Box let the badges stay visible everywhere except under the
    // bottom panel.
    Surface(modifier = modifier, color = Color.Transparent) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent), contentAlignment = Alignment.BottomCenter
        ) {
            // A 335dp panel pinned to the bottom whose gradient goes from a fully transparent
            // background color to the opaque background, so the badge rows fade out under the
            // header and button.
            Column(
                modifier = Modifier
                    .height(335.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colors.background.copy(alpha = 0f),
                                MaterialTheme.colors.background,
                                MaterialTheme.colors.background
                            )
                        )
                    )
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 42.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(id = R.string.badges_go_premium_header),
                    style = MaterialTheme.typography.h6.bold,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(400.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The fixed width of 486dp is wider than the 400dp header text; a tap calls
                // onGoPremiumClick, which BadgesContentContainer binds to the current access
                // scope.
                Button(
                    modifier = Modifier
                        .width(486.dp)
                        .sizeIn(minHeight = 36.dp),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    onClick = onGoPremiumClick
                ) {

                }
            }
        }
    }
}

/*
 * Renders the mobile badges screen as a bottom-sheet layout. Its main content is a scaffold with
 * an app bar, and the body of that scaffold is chosen from the view state; the sheet holds detail
 * for the last tapped badge. A tap on a badge passes up from the category rows through
 * BadgeCollection and BadgesContent to BadgesMobileScreen, which stores the badge, reports it to
 * tracking and opens the sheet on the caller's coroutine scope. Users without premium see the
 * collection under a gradient overlay with an upgrade button, whose click is forwarded with the
 * loaded state's access scope.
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Badge
import com.beltelio.common.models.User.AccessScope
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.BadgeDetail
import com.beltelio.shared.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun BadgeCollection(
    badgeCategories: Map<String, List<Badge>>,
    horizontalPadding: Dp,
    onBadgeClick: (Badge) -> Unit
) {
    // The 16dp bottom content padding keeps the last category row from sitting flush against the
    // bottom edge of the list.
    LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
        // The subtitle is the first lazy item, so it scrolls away together with the rows instead
        // of staying pinned.
        item {
            BadgesSubtitleText(
                R.string.badges_subtitle,
                Modifier.padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    top = 8.dp
                )
            )
        }
        // toList turns the map into pairs in the map's own iteration order, and each category
        // becomes one row with 42dp above it. An empty map leaves only the subtitle.
        items(badgeCategories.toList()) { (categoryKey, badges) ->
            BadgesLazyRow(
                Pair(categoryKey, badges),
                horizontalPadding,
                onBadgeClick,
                modifier = Modifier.padding(top = 42.dp)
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
    // The overlay is emitted after the collection in the same parent, so it draws over the lower
    // part of the list rather than replacing it.
    BadgeCollection(badgeCategories, horizontalPadding, onBadgeClick)
    if (isPremium.not()) {
        FreemiumOverlay(onGoPremiumClick, modifier = Modifier.fillMaxSize())
    }
}

@Composable
private fun BadgesContentContainer(
    viewState: BadgeViewState,
    onGoPremiumClick: (AccessScope) -> Unit,
    onBadgeClick: (Badge) -> Unit
) {
    // Idle leaves the scaffold body empty. For Loaded, the premium callback is wrapped in a
    // closure that captures the state's accessScope, so the caller learns which scope triggered
    // the upgrade.
    when (viewState) {
        BadgeViewState.Idle -> {
            // do nothing
        }
        BadgeViewState.Loading -> Loading(horizontalPadding = 16.dp)
        is BadgeViewState.NetworkError -> NetworkError()
        is BadgeViewState.Loaded -> BadgesContent(
            badgeCategories = viewState.badges.badges,
            isPremium = viewState.accessScope.isPremium,
            horizontalPadding = 16.dp,
            onGoPremiumClick = { onGoPremiumClick(viewState.accessScope) },
            onBadgeClick = onBadgeClick
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BadgesMobileScreen(
    viewState: BadgeViewState,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    onCloseClick: () -> Unit,
    onGoPremiumClick: (AccessScope) -> Unit
) {
    // Tracking is looked up through the app-wide injection for the current lifecycle owner, and
    // this lookup runs on every recomposition of this composable.
    val tracking = App.instance.injection.tracking(LocalLifecycleOwner.current)
    // The value is null until the first tap, so the sheet has no content before then. Because it
    // is saveable, the chosen badge can survive recreation of the screen.
    var clickedBadge: BadgeDetail? by rememberSaveable { mutableStateOf(null) }
    BeltelioBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            clickedBadge?.run {
                // Inside run, this is the stored BadgeDetail.
                BadgeDetailScreen(badge = this)
            }
        },
        content = {
            Scaffold(topBar = {
                BeltelioAppBar(
                    title = stringResource(R.string.title_badges),
                    navigationIcon = { CloseIconButton(onCloseClick) }
                )
            }) {
                // The trailing lambda is the onBadgeClick handler that receives each tapped badge.
                BadgesContentContainer(
                    viewState,
                    onGoPremiumClick,
                ) { badge ->
                    clickedBadge = BadgeDetail(badge)
                    // Only whether the badge has been rewarded is passed to tracking.
                    tracking.badgesOpenCard(badge.rewarded)
                    // clickedBadge is assigned before show is launched, so the sheet recomposes
                    // with the new badge when it opens. show suspends, which is why it runs on the
                    // caller's coroutine scope.
                    coroutineScope.launch { sheetState.show() }
                }
            }
        }
    )
}

@Composable
private fun FreemiumOverlay(onGoPremiumClick: () -> Unit, modifier: Modifier) {
    // The transparent surface and box let the badge list stay visible through everything except
    // the gradient band.
    Surface(modifier = modifier, color = Color.Transparent) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The band is 335dp tall and pinned to the bottom. Its three gradient stops are evenly
            // spaced, so the background fades from fully transparent at the top to opaque halfway
            // down and stays opaque below that. The padding comes after the background, so the
            // gradient fills the whole band and only the children are inset.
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
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Arrangement.Bottom stacks the children against the bottom. This spacer and the
                // text's own top padding together leave 48dp above the header.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(id = R.string.badges_go_premium_header),
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onGoPremiumClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = 36.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary
                    ),
                    shape = MaterialTheme.shapes.medium
                ) {
                }
            }
        }
    }
}

@Composable
private fun Loading(horizontalPadding: Dp) {
    // The same 8dp spacing is passed on as the shimmer's offset above the badges title.
    val betweenLinesSpacing = 8.dp
    BadgesLoadingShimmerScreen(
        modifier = Modifier.fillMaxSize(),
        horizontalPadding = horizontalPadding,
        badgesTitleTopOffset = betweenLinesSpacing,
        contentAlignment = Alignment.Center
    )
}

@Composable
private fun NetworkError() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // The title and the subtitle come from two different R classes, so each string must exist
        // in its own module.
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
            subtitle = stringResource(id = R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary
        )
    }
}

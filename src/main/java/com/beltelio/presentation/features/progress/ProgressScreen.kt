/*
 * Lays out the progress screen as a tab pager under a toolbar that slides and shrinks as the tab
 * content scrolls. CollapsableToolbarLayout catches nested scroll deltas before the child scrolls
 * and keeps a running scroll offset and a toolbar offset in state. On each recomposition it hands
 * the rounded toolbar offset to the toolbar slot. ProgressScreen fills that slot with a scaled
 * title and a tab row; a tab click animates the pager, stores the current collapse as the tab
 * screens' initial scroll, then resyncs scroll tracking through the layout scope. An achievement
 * event can also show a confetti animation over the screen.
 */
package com.beltelio.presentation.features.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.decorate
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.Lottie
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.progress.achivements.AchievementsScreen
import com.beltelio.presentation.features.progress.history.HistoryScreen
import com.beltelio.compose.toolkit.topbar.TabRow
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Hosts content under an overlaid toolbar; the toolbar lambda gets the offset to draw at, and
 * content must leave room for the toolbar itself.
 */
@Composable
private fun CollapsableToolbarLayout(
    toolbarPinned: Dp,
    toolbarExpanded: Dp,
    toolbarCollapsed: Dp,
    toolbar: @Composable CollapsableToolbarLayoutScope.(toolbarOffset: IntOffset) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable CollapsableToolbarLayoutScope.() -> Unit
) {
    // Local helper that reads LocalDensity, so it can only run during composition.
    @Composable
    fun Dp.asPx(): Float = with(LocalDensity.current) { this@asPx.toPx() }

    val toolbarPinnedPx = toolbarPinned.asPx()
    val toolbarExpandedPx = toolbarExpanded.asPx()
    val toolbarCollapsedPx = toolbarCollapsed.asPx()
    val toolbarSize = ToolbarSize(toolbarPinnedPx, toolbarExpandedPx, toolbarCollapsedPx)

    // toolbarOffset is where the toolbar currently sits; scrollOffset is the content's accumulated
    // scroll, which never stays above zero after a scroll.
    var toolbarOffset by remember { mutableFloatStateOf(0f) }
    var scrollOffset by remember { mutableFloatStateOf(0f) }

    // Lets content line up scroll tracking with the toolbar after a page switch, so later deltas
    // start from the toolbar's position instead of the old page's accumulated scroll.
    val scope = remember {
        object : CollapsableToolbarLayoutScope {
            override fun resetScrollOffset() {
                scrollOffset = toolbarOffset
            }
        }
    }

    // Remembered once, so the sizes and starting state are those from the first composition.
    val connection = remember {
        object : NestedScrollConnection {
            private var state: ToolbarState = ToolbarState.Expanded(toolbarSize)

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                val newToolbarOffset = toolbarOffset + delta
                val newScrollOffset = scrollOffset + delta
                // Clamping stops scrollOffset from growing past the top: from 0, a delta of -30
                // gives -30, then a delta of +50 gives 20, which is clamped to 0.
                scrollOffset = min(newScrollOffset, 0f)

                // The state advances from the clamped scroll offset, but the toolbar offset it
                // computes starts from the unclamped sum of the old toolbar offset and the delta.
                state = state.nextState(scrollOffset)
                toolbarOffset = state.calculateOffset(newToolbarOffset)

                // Nothing is consumed, so the child still scrolls by the full delta and the
                // toolbar only follows it.
                return Offset.Zero
            }
        }
    }

    // Reading toolbarOffset here makes each change recompose the layout with the new rounded
    // offset.
    val offset = IntOffset(0, toolbarOffset.roundToInt())
    Box(
        modifier = modifier
            .nestedScroll(connection)
    ) {
        // Content is placed first, so the toolbar placed second is drawn above it.
        content(scope)
        toolbar(scope, offset)
    }
}

/**
 * Shows the progress tabs below a collapsing toolbar and passes the tab screens' events to
 * callback.
 */
@Composable
fun ProgressScreen(
    callback: Callback<ProgressScreenEvent>,
    modifier: Modifier = Modifier,
) {
    Screen(modifier = modifier) {
        val toolbarHeightExpanded = 112.dp
        val toolbarHeightCollapsed = 56.dp
        val toolbarPinned = 46.dp
        // The full toolbar height (112 + 46 = 158 dp) is the title area plus the pinned tab row,
        // and it serves as the top inset for both tab screens.
        val toolbarHeightDp = toolbarHeightExpanded + toolbarPinned
        val toolbarHeightPx = with(LocalDensity.current) { toolbarHeightDp.toPx() }
        // Built once from the pixel height of the first composition and a factor of 0.6f.
        val toolbarScaler = remember {
            Scaler(toolbarHeightPx, 0.6f)
        }
        var confettiState by remember { mutableStateOf(false) }
        // Shared by both tabs and set only after a tab switch, so the tab screens get the
        // toolbar's collapse at the moment of the switch.
        var initialScroll by remember { mutableIntStateOf(0) }

        val pagerState = rememberPagerState { ProgressTab.entries.size }
        val scope = rememberCoroutineScope()

        CollapsableToolbarLayout(
            toolbarPinned = toolbarPinned,
            toolbarExpanded = toolbarHeightExpanded,
            toolbarCollapsed = toolbarHeightCollapsed,
            toolbar = { offset ->
                // Only the title is scaled, the tab row keeps its size
                Column(
                    modifier = Modifier
                        .offset { offset },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title scale comes from the negated vertical toolbar offset.
                    ToolbarTitle(toolbarHeightExpanded, toolbarScaler.scale(-offset.y))
                    TabRow(
                        ProgressTab.entries.map { stringResource(it.resId) },
                        pagerState.currentPage,
                        { position ->
                            scope.launch {
                                // These steps run only after the page animation ends: first the
                                // collapse captured in this composition is stored for the tab
                                // screens, then scroll tracking is resynced with the toolbar
                                // offset.
                                pagerState.animateScrollToPage(position)
                                initialScroll = -offset.y
                                resetScrollOffset()
                            }
                        }
                    )
                }
            }
        ) {
            // Swiping is disabled, so pages change only through the tab row.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false,
            ) { position ->
                val modifier = Modifier.fillMaxSize()
                // Pages map to tabs by the enum's entry order, which also sets the page count.
                val tab = ProgressTab.entries[position]
                when (tab) {
                    ProgressTab.HISTORY -> {
                        // HistoryScreen takes the toolbar height as a parameter, while
                        // AchievementsScreen gets it as top padding.
                        HistoryScreen(
                            callback = callback,
                            modifier = modifier,
                            toolbarHeight = toolbarHeightDp,
                            initialScroll = initialScroll
                        )
                    }

                    ProgressTab.ACHIEVEMENTS -> {
                        // The decorating lambda turns confetti on for a TargetReached event and
                        // off for any other event it sees.
                        AchievementsScreen(
                            callback = callback.decorate { _, event ->
                                confettiState = (event is ProgressScreenEvent.TargetReached)
                            },
                            modifier = modifier
                                .padding(top = toolbarHeightDp),
                            initialScroll = initialScroll
                        )
                    }

                    else -> {}
                }
            }
        }

        // Composed after the toolbar layout and fills the whole screen.
        if (confettiState) {
            Lottie(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_confetti),
                modifier = Modifier.fillMaxSize(),
                event = Lifecycle.Event.ON_PAUSE
            )
        }
    }
}

/**
 * Fixed-height bar in the primary color with the screen title at its bottom-left corner.
 */
@Composable
private fun ToolbarTitle(
    height: Dp,
    titleScale: Float,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colors.primary)
    ) {
        // TransformOrigin(0f, 1f) is the bottom-left corner, so a shrinking title stays anchored
        // at its padded position; graphicsLayer scaling does not change the measured layout size.
        Text(
            text = stringResource(com.beltelio.shared.R.string.title_progress),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 12.dp)
                .graphicsLayer(
                    scaleX = titleScale,
                    scaleY = titleScale,
                    transformOrigin = TransformOrigin(0f, 1f)
                ),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6.bold,
        )
    }
}

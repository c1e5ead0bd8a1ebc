/*
 * Shows a timeline screen with two tabbed pages, upcoming and completed, in a horizontal pager
 * under a collapsible top bar. Each tab bundles its title, empty-state texts, view model key and
 * factory, tracking category and list state. The pager gets each page's view model by the tab's
 * key. It hands the tab's list state to the page, so the page and the floating scroll-up button
 * share one scroll position. Tab clicks log the category and animate the pager, and the pager's
 * measured vertical position reaches each page as a bottom offset.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.button.ScrollUpFloatingActionButton
import com.beltelio.compose.toolkit.topbar.CollapsibleTopBar
import com.beltelio.compose.toolkit.topbar.TabRow
import com.beltelio.compose.toolkit.topbar.TopAppBarDefaults
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource

@Composable
fun TimelineScreen(
    initialPage: Int,
    modifier: Modifier,
    navigateToGoPremium: (User.AccessScope) -> Unit,
    navigateToWorkoutDetail: (Workout.Id, UserWorkout.Id) -> Unit,
    navigateBack: () -> Unit
) {
    // The order sets page indexes: upcoming is page 0 and completed is page 1. The list is rebuilt
    // on every recomposition, but the list states remembered inside the creators survive because
    // the call order stays fixed.
    val tabs = listOf(
        createUpcomingTab(),
        createCompletedTab()
    )
    val tracking = rememberTimelineTracking()
    // The clamp keeps the start page valid for the two tabs, so an initialPage of 5 opens page 1
    // and -1 opens page 0.
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceIn(0, tabs.size - 1),
        pageCount = { tabs.size }
    )
    val coroutineScope = rememberCoroutineScope()

    // The Unit key runs this once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        tracking.trackScreenView()
    }

    // This one behavior is given both to the top bar and, through nestedScroll on the screen
    // modifier, to the content, so scrolling a page collapses the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Screen(
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                CollapsibleTopBar(
                    title = stringResource(R.string.title_timeline),
                    scrollBehavior = scrollBehavior,
                    navigationIcon = {
                        BackIconButton(navigateBack)
                    }
                )
                TabRow(
                    tabs = tabs.map { it.title },
                    tabIndex = pagerState.currentPage,
                    onTabClick = { index ->
                        tracking.trackSeeTimelineCategory(tabs[index].trackingCategory)

                        coroutineScope.launch {
                            // Animating the pager suspends, so it runs in the screen's coroutine
                            // scope. The category is tracked before the animation starts, even
                            // when the tapped tab is already current.
                            pagerState.animateScrollToPage(page = index)
                        }
                    }
                )
            }
        },
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        floatingActionButton = {
            val currentPage = pagerState.currentPage
            val listState = tabs[currentPage].listState

            AnimatedVisibility(
                visible = listState.isFabVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The button and its visibility read the list state of the current page only, so
                // tapping it scrolls just that tab's list to the top.
                ScrollUpFloatingActionButton(
                    modifier = Modifier.size(dimensionResource(de.beltelio.app.beltelio.R.dimen.scroll_to_top_button_size)),
                    onClick = {
                        coroutineScope.launch {
                            listState.scrollToTop()
                        }
                    }
                )
            }
        }
    ) {
        // Vertical position of the pager, handed to the pages as an offset
        var bottomOffset by remember { mutableIntStateOf(0) }

        // On each placement the pager stores its y position in the root in pixels, as an Int.
        // Changing this state makes the pages read the new value.
        HorizontalPager(
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                bottomOffset = layoutCoordinates.positionInRoot().y.toInt()
            },
            state = pagerState
        ) { page ->
            val tab = tabs[page]
            // Each page asks for its view model under the tab's own key string and passes the
            // tab's factory lambda, so upcoming and completed are requested separately.
            val viewModel: TimelineViewModel = viewModel(
                key = tab.viewModelKey,
                factoryPromise = tab.viewModelFactory
            )

            // getBottomOffset converts the stored pixels to dp with the current density when the
            // page calls it; for example, 240 px at density 3 gives 80 dp.
            TimelinePage(
                viewModel = viewModel,
                tracking = tracking,
                coroutineScope = coroutineScope,
                lazyListState = tab.listState.lazyListState,
                getNoResultsText = tab.getNoResultsText,
                navigateToGoPremium = navigateToGoPremium,
                navigateToWorkoutDetail = navigateToWorkoutDetail,
                getBottomOffset = { with(LocalDensity.current) { bottomOffset.toDp() } },
                modifier = Modifier.padding(screenPadding)
            )
        }
    }
}

/**
 * The boolean passed to getNoResultsText picks the text: true gives the online title and
 * description, and false gives the offline ones. The function must run in composition because it
 * remembers a list state.
 */
@Composable
private fun createCompletedTab() = TimelineTab(
    title = stringResource(R.string.title_timeline_completed),
    getNoResultsText = {
        if (it) {
            TimelineNoResultsText(
                title = stringResource(R.string.timeline_completed_online_no_results_title),
                description = stringResource(R.string.timeline_completed_online_no_results_description)
            )
        } else {
            TimelineNoResultsText(
                title = stringResource(R.string.timeline_completed_offline_no_results_title),
                description = stringResource(R.string.timeline_completed_offline_no_results_description)
            )
        }
    },
    viewModelFactory = {
        provideCompletedTimelineViewModel()
    },
    viewModelKey = "CompletedTimelineViewModel",
    trackingCategory = "completed",
    listState = TimelineListState(rememberLazyListState())
)

/**
 * Mirrors the completed tab with upcoming strings, key and category, and it has its own remembered
 * list state.
 */
@Composable
private fun createUpcomingTab() = TimelineTab(
    title = stringResource(R.string.title_timeline_upcoming),
    getNoResultsText = {
        if (it) {
            TimelineNoResultsText(
                title = stringResource(R.string.timeline_upcoming_online_no_results_title),
                description = stringResource(R.string.timeline_upcoming_online_no_results_description)
            )
        } else {
            TimelineNoResultsText(
                title = stringResource(R.string.timeline_upcoming_offline_no_results_title),
                description = stringResource(R.string.timeline_upcoming_offline_no_results_description)
            )
        }
    },
    viewModelFactory = {
        provideUpcomingTimelineViewModel()
    },
    viewModelKey = "UpcomingTimelineViewModel",
    trackingCategory = "upcoming",
    listState = TimelineListState(rememberLazyListState())
)

@Composable
private fun rememberTimelineTracking(): TimelineTracking {
    val tracking = rememberTracking()
    // remember has no key, so the wrapper keeps the tracking instance from the first composition
    // even if rememberTracking later returns another.
    return remember {
        TimelineTracking(
            tracking = tracking
        )
    }
}

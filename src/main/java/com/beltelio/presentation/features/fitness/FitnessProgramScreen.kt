/*
 * Renders the fitness program tab in Jetpack Compose from a view model's state and turns user
 * interactions into tracking, navigation and view-model calls. The stateful FitnessProgramScreen
 * collects the view model's state flow, records one screen view, and builds a single remembered
 * callback for FitnessProgramScreenEvent values. It hands the state and callback to the stateless
 * overload, which draws a loading placeholder, an error fallback or the section list. Every card,
 * banner, title row and search bar below only submits events into that callback, so none of the
 * rendering code calls navigation or the view model directly.
 */
package com.beltelio.presentation.features.fitness

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.toolkit.SearchBar
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.data.entities.asString
import com.beltelio.presentation.entities.ProgramSection
import com.beltelio.presentation.features.fitness.compose.PlanCard
import com.beltelio.presentation.features.program.list.ProgramCard
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R

/**
 * Stateful entry point. Each event is translated here, so the composables below stay free of
 * navigation and tracking; where an event is tracked, the tracking call always runs before the
 * matching navigation lambda.
 */
@Composable
fun FitnessProgramScreen(
    viewModel: FitnessProgramTabViewModel,
    tracking: FitnessProgramTabTracking,
    openProgramList: (Sorting) -> Unit,
    openProgramDetails: (ProgramSection.ProgramItem) -> Unit,
    openPlanDetails: (ProgramSection.PlanItem) -> Unit,
    openProgramSettings: () -> Unit,
    openPreview: (ProgramSection.ProgramItem) -> Unit,
    openSearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The handler is built once through rememberCallback and passed down, so every nested
    // composable submits into the same event sink.
    val callback: Callback<FitnessProgramScreenEvent> = rememberCallback {
        when (it) {
            FitnessProgramScreenEvent.ManagePlanBannerClicked -> openProgramSettings()
            FitnessProgramScreenEvent.HideNoPlanBannerClicked -> viewModel.hideNoActivePlanBanner()
            is FitnessProgramScreenEvent.ExploreBannerClicked -> {
                // A banner may carry no sorting; Sorting.default is then used for both the
                // tracking call and the opened list, so the tracked value always matches what is
                // shown.
                val sorting = it.sorting ?: Sorting.default
                tracking.trackOpenProgramList(sorting, it.row)
                openProgramList(sorting)
            }

            is FitnessProgramScreenEvent.RowClicked -> {
                // A row click is only enabled when its list has a sorting, and the event is built
                // with checkNotNull, so the sorting here is never null.
                tracking.trackOpenProgramList(it.sorting, it.row)
                openProgramList(it.sorting)
            }

            is FitnessProgramScreenEvent.ProgramClicked -> {
                tracking.trackOpenProgramCard(it.program.id.value, it.program.recommendationId, it.program.trackId)
                openProgramDetails(it.program)
            }

            is FitnessProgramScreenEvent.PlanClicked -> {
                // Plans have no recommendation id, so null is reported in that position, unlike
                // the program branch above.
                tracking.trackOpenProgramCard(it.plan.id.value, null, it.plan.trackId)
                openPlanDetails(it.plan)
            }

            is FitnessProgramScreenEvent.PreviewClicked -> {
                tracking.trackPreviewClick(it.program.id.value, it.program.recommendationId)
                openPreview(it.program)
            }

            // Retry comes from the error fallback's button; the result of reloading reaches this
            // screen only through stateFlow.
            FitnessProgramScreenEvent.Retry -> viewModel.reload()

            FitnessProgramScreenEvent.OpenSearch -> {
                tracking.trackOpenSearch()
                openSearch()
            }
        }
    }
    // Delegating to collectAsState recomposes this function on every emission, starting from the
    // flow's current value.
    val state by viewModel.stateFlow.collectAsState()

    // Keyed on Unit, so the screen view is tracked once when this composable enters composition,
    // not on each recomposition or state change.
    LaunchedEffect(Unit) {
        tracking.screenView()
    }

    FitnessProgramScreen(
        state = state,
        callback = callback,
        modifier = modifier
    )
}

/**
 * Stateless overload: each state maps to one body inside Screen, and Idle or any state not matched
 * here draws nothing.
 */
@Composable
fun FitnessProgramScreen(
    state: FitnessProgramScreenState,
    callback: Callback<FitnessProgramScreenEvent>,
    modifier: Modifier = Modifier
) {
    Screen(modifier.fillMaxSize()) {
        when (state) {
            FitnessProgramScreenState.Idle -> Unit
            FitnessProgramScreenState.Loading -> Loading()
            FitnessProgramScreenState.Error -> Error(callback)
            is FitnessProgramScreenState.Result -> Content(state, callback)
            else -> Unit
        }
    }
}

/**
 * The box is half the screen height, so the indicator is centred in the upper half rather than in
 * the whole screen.
 */
@Composable
private fun Loading() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(height = contentHeight),
        contentAlignment = Alignment.Center
    ) { LoadingIndicator() }
}

/**
 * Same half-height box as Loading, inset 48dp; its retry button submits Retry, which the stateful
 * overload turns into viewModel.reload().
 */
@Composable
private fun Error(callback: Callback<FitnessProgramScreenEvent>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = contentHeight)
            .padding(all = 48.dp),
        contentAlignment = Alignment.Center
    ) {
        Fallback(
            painter = painterResource(SharedR.drawable.ic_signal_wifi_off),
            title = stringResource(R.string.network_error),
            subtitle = stringResource(SharedR.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary,
            content = {
                BeltelioTextButton(
                    text = stringResource(SharedR.string.network_retry),
                    onClick = { callback.submit(event = FitnessProgramScreenEvent.Retry) }
                )
            }
        )
    }
}

@Composable
private fun ScreenScope.Content(
    state: FitnessProgramScreenState.Result,
    callback: Callback<FitnessProgramScreenEvent>
) {
    val sections = state.sections
    // One lazy item per section, spaced 32dp apart, with 24dp before the first and after the last.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Lists, banners and the search bar produce content; any other section type renders
        // nothing.
        items(sections) { section ->
            val defaultModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
            // Lists receive the horizontal padding as their row's content padding rather than as
            // outer padding, so cards scroll to the screen edge yet start aligned with the
            // full-width sections. The search bar always shows an empty query, and its click
            // handler is remembered per callback, so it is rebuilt only when the callback changes.
            when (section) {
                is ProgramSection.List -> ListSection(
                    list = section,
                    callback = callback,
                    horizontalPadding = horizontalPadding
                )

                is ProgramSection.Banner -> WideBanner(section, callback, modifier = defaultModifier)

                is ProgramSection.SearchAndFilter -> SearchBar(
                    "",
                    stringResource(R.string.search_screen_title),
                    ClearQueryNotAllowed,
                    defaultModifier,
                    remember(callback) { OpenSearchClick(callback) },
                )

                else -> Unit
            }
        }
    }
}

/**
 * Adapts a plan item to the generic PlanCard: item.color is wrapped into a Compose Color, and a
 * tap submits PlanClicked carrying this item.
 */
@Composable
internal fun PlanCard(
    item: ProgramSection.PlanItem,
    callback: Callback<FitnessProgramScreenEvent>,
    modifier: Modifier = Modifier
) {
    PlanCard(
        title = item.title,
        total = item.total,
        completed = item.completed,
        tint = Color(color = item.color),
        onClick = { callback.submit(event = FitnessProgramScreenEvent.PlanClicked(plan = item)) },
        modifier = modifier
            .testTag(tag = ClickableActivePlanCardTag)
    )
}

/**
 * Test tag attached to every card drawn by the PlanCard above.
 */
const val ClickableActivePlanCardTag = "ClickableActivePlanCard"

const val ClickableManagePlanCardTag = "ClickableManagePlanCard"

/**
 * The same horizontal padding goes to the title content and to the LazyRow's content padding, so
 * the title lines up with the first card. The title sits 4dp above the row, and content receives
 * the item spacing it is laid out with.
 */
@Composable
private fun Section(
    titleContent: @Composable (PaddingValues) -> Unit,
    content: LazyListScope.(Dp) -> Unit,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 12.dp,
    horizontalPadding: Dp = 16.dp
) {
    val contentPadding = PaddingValues(horizontal = horizontalPadding)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        titleContent(contentPadding)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            content = { content(itemSpacing) }
        )
    }
}

@Composable
private fun ListSection(
    list: ProgramSection.List,
    callback: Callback<FitnessProgramScreenEvent>,
    horizontalPadding: Dp
) {
    // A title is drawn only when list.title resolves to a string. The title is clickable only when
    // list.sorting is non-null, which is the case the checkNotNull on the click path relies on,
    // and TitleRow shows its arrow under the same condition. Banners and plans get a fixed 158dp
    // width, program cards size themselves, and any other item renders nothing.
    Section(
        titleContent = { paddingValues ->
            list.title?.asString?.let { title ->
                TitleRow(
                    title = title,
                    modifier = Modifier
                        .clickable(enabled = list.sorting != null) {
                            callback.submit(event = FitnessProgramScreenEvent.RowClicked(row = list.id, sorting = checkNotNull(list.sorting)))
                        }
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(vertical = 8.dp),
                    sorting = list.sorting
                )
            }
        },
        content = { _ ->
            val listContent: List<ProgramSection.List.Item> = list.fitnessItems
            items(listContent) { item ->
                when (item) {
                    is ProgramSection.Banner -> WideBanner(
                        banner = item,
                        modifier = Modifier.width(width = rowBannerWidth),
                        callback = callback
                    )

                    is ProgramSection.PlanItem -> PlanCard(
                        item = item,
                        modifier = Modifier.width(width = rowBannerWidth),
                        callback = callback
                    )

                    is ProgramSection.ProgramItem -> ProgramCard(
                        programItem = item,
                        onPreview = { callback.submit(event = FitnessProgramScreenEvent.PreviewClicked(program = item)) },
                        onClick = { callback.submit(event = FitnessProgramScreenEvent.ProgramClicked(program = item)) }
                    )

                    else -> Unit
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        horizontalPadding = horizontalPadding
    )
}

/**
 * Wraps the program-list card at a fixed 252dp width, with height following the item's aspect
 * ratio. The preview action is passed only when the item has a video; otherwise null goes in its
 * place. Optional details text appears below, matching the card width.
 */
@Composable
fun ProgramCard(
    programItem: ProgramSection.ProgramItem,
    onPreview: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ProgramCard(
            level = programItem.level,
            logoUrl = programItem.titleImage.toString(),
            backgroundUrl = programItem.image.toString(),
            metaText = programItem.createMeta(),
            onPreviewClick = if (programItem.video != null) onPreview else null,
            modifier = Modifier
                .testTag(tag = ClickableProgramCardTag)
                .width(width = programCardWidth)
                .aspectRatio(ratio = programItem.aspectRatio),
            onClick = onClick
        )
        // The 42dp minimum height keeps the space under a card from collapsing when the details
        // text is short.
        programItem.details?.let { details ->
            Text(
                text = details,
                modifier = Modifier
                    .width(width = programCardWidth)
                    .sizeIn(minHeight = 42.dp),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f)
            )
        }
    }
}

const val ClickableProgramCardTag = "ClickableProgramCard"

private val programCardWidth = 252.dp

/**
 * Builds the goal, a bullet, then the plural weeks string. For example, a goal of "Strength" and 8
 * weeks gives "Strength • " followed by the 8-week form. durationInWeeks is passed twice: once to
 * choose the plural form and once as its format argument.
 */
@Composable
private fun ProgramSection.ProgramItem.createMeta(): String {
    return goal + " • " + quantityString(
        SharedR.plurals.weeks_numbered,
        durationInWeeks,
        durationInWeeks
    )
}

private val rowBannerWidth = 158.dp

@Composable
internal fun WideBanner(
    banner: ProgramSection.Banner,
    callback: Callback<FitnessProgramScreenEvent>,
    modifier: Modifier = Modifier
) {
    // A banner with a description submits `ManagePlanBannerClicked`, and its close icon
    // `HideNoPlanBannerClicked`. One without a description is capped at 70dp high; the manage-plan
    // banner submits `ManagePlanBannerClicked`, any other is treated as the explore banner and
    // reports row "explore_more_button".
    banner.description?.let {
        // The description branch wraps its content height. The fallback branch after the elvis
        // operator runs only when description is null, because BannerCard returns Unit and so the
        // let result is never null.
        BannerCard(
            title = banner.title.asString,
            subtitle = it.asString,
            imagePainter = painterResource(banner.background),
            onClose = { callback.submit(event = FitnessProgramScreenEvent.HideNoPlanBannerClicked) },
            onClick = { callback.submit(event = FitnessProgramScreenEvent.ManagePlanBannerClicked) },
            modifier = modifier.wrapContentHeight()
        )
    } ?: BannerCard(
        title = banner.title.asString,
        imagePainter = painterResource(banner.background),
        onClick = {
            callback.submit(
                event = if (banner.id == ProgramSection.Banner.Id.ManagePlan) FitnessProgramScreenEvent.ManagePlanBannerClicked
                else FitnessProgramScreenEvent.ExploreBannerClicked(sorting = banner.sorting, row = "explore_more_button")
            )
        },
        modifier = modifier.heightIn(max = 70.dp)
    )
}

/**
 * SpaceBetween pushes the arrow to the row's far end. The arrow is decorative, with a null content
 * description, and appears only when a sorting is given.
 */
@Composable
private fun TitleRow(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.subtitle1.bold,
    sorting: Sorting? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = style
        )
        if (sorting != null) Image(
            painter = painterResource(SharedR.drawable.ic_arrow_right), contentDescription = null
        )
    }
}

// Half of the screen height, used for the loading and error placeholders
private val contentHeight: Dp
    /**
     * screenHeightDp is an Int, so the halving truncates; for example, 731 gives 365dp. The getter
     * is composable because it reads LocalConfiguration, so each read follows the current
     * configuration.
     */
    @Composable get() = (LocalConfiguration.current.screenHeightDp / 2).dp

/*
 * Draws the workouts home screen from a state flow and turns every tap into a
 * WorkoutsHomeScreenEvent handed to one callback. The outer WorkoutsHomeScreen builds a
 * WorkoutsHomeCallback from the view model, tracking, navigator and navigation lambdas, collects
 * the view model's state, and passes both to a stateless overload. That overload shows loading, an
 * error, an unauthorised effect or the list of rows. Content then maps each row presentation to a
 * widget whose clicks submit events, most of which carry the row id for context. Nothing here
 * changes state; what an event does is up to the callback.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.beltelio.common.models.Link
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.SearchBar
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.DownloadWorkout
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.FavoriteWorkout
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenCarouselCardLink
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenDownloads
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenSearch
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenWizard
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenWorkout
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.OpenWorkoutList
import com.beltelio.presentation.features.featured.WorkoutsHomeScreenEvent.PlayWorkout
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutsRow
import com.beltelio.presentation.features.lists.workout.DownloadButton
import com.beltelio.presentation.features.recommendation.WizardBanner
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator

/**
 * Stateful entry point. Apart from the modifier and the one screen-view call below, every
 * parameter goes only into the callback, so navigation, login prompts and download removal all
 * happen through submitted events.
 */
@Composable
fun WorkoutsHomeScreen(
    viewModel: WorkoutsHomeViewModel,
    tracking: WorkoutsHomeTracking,
    navigator: PlayerNavigator,
    navigateTo: (NavDirections) -> Unit,
    navigateToGoPremium: () -> Unit,
    openLink: (Link) -> Unit,
    askForReLogin: () -> Unit,
    removeDownload: (Workout.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    // This scope is cancelled when the screen leaves composition. The callback gets it, so any
    // work it launches for an event ends with the screen.
    val scope = rememberCoroutineScope()
    // remember has no keys, so the callback is built once on first composition. If a later
    // recomposition passes a different view model or different lambdas, the callback keeps the
    // first ones.
    val callback = remember {
        WorkoutsHomeCallback(
            tracking,
            viewModel,
            navigator,
            navigateTo,
            navigateToGoPremium,
            askForReLogin,
            removeDownload,
            openLink,
            scope
        )
    }
    // Reading value from collectAsState makes this function recompose on every new state the flow
    // emits. The state is then passed down by value.
    val state = viewModel.stateFlow.collectAsState().value
    // The effect is keyed on Unit, so the screen view is tracked once each time the screen enters
    // composition. Recompositions and state changes do not track it again.
    LaunchedEffect(Unit) { tracking.screenView() }
    WorkoutsHomeScreen(state, callback, modifier)
}

/**
 * Stateless overload. It depends only on the state and the callback, so any caller can drive it
 * without a view model.
 */
@Composable
fun WorkoutsHomeScreen(
    state: WorkoutsHomeScreenState,
    callback: Callback<WorkoutsHomeScreenEvent>,
    modifier: Modifier
) {
    // Screen runs this block with a ScreenScope receiver. That receiver is passed on as this so
    // Content can read horizontalPadding.
    Screen(modifier) {
        // Unauthorised draws nothing and submits its event from an effect keyed on the state, so the
        // event goes out once each time this state enters composition. Idle also leaves the screen empty.
        when (state) {
            is WorkoutsHomeScreenState.Loading -> Loading()
            is WorkoutsHomeScreenState.Error -> NetworkError()
            is WorkoutsHomeScreenState.Unauthorised -> LaunchedEffect(state) {
                callback.submit(WorkoutsHomeScreenEvent.Unauthorised)
            }
            is WorkoutsHomeScreenState.Result -> Content(this, state.rows, callback)
            is WorkoutsHomeScreenState.Idle -> {}
        }
    }
}

/**
 * Builds the Result rows as one vertical lazy list, picking a widget for each presentation
 * subtype. Cards sized by the shared modifier get the horizontal padding from that modifier. Rows
 * built with scope.WorkoutsRow get it as a horizontalPadding argument instead.
 */
@Composable
private fun Content(
    scope: ScreenScope,
    list: List<FitnessWorkoutsRowPresentation>,
    callback: Callback<WorkoutsHomeScreenEvent>
) {
    // The 32dp vertical padding is added before the first row and after the last one, inside the
    // scrollable content.
    val padding = PaddingValues(vertical = 32.dp)
    // Gap between rows: 40dp on a tablet, 32dp otherwise.
    val spacing = if (isTablet()) 40.dp else 32.dp
    // The LazyColumn itself uses the bare full-width modifier with no horizontal padding. Only the
    // items that take the padded modifier are inset.
    val fillWidth = Modifier.fillMaxWidth()
    // The padded modifier is built once here and shared by the search bar, wizard banner,
    // downloads card, carousel, explore banner and featured workout.
    val modifier = fillWidth.padding(horizontal = scope.horizontalPadding)
    LazyColumn(
        fillWidth,
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Items are given no key, so the list tracks them by position. If a row is inserted or
        // removed, the rows after it are treated as different items.
        items(list) { presentation ->
            when (presentation) {
                is FitnessWorkoutsRowPresentation.Search -> {
                    // The hint reuses the search screen's title string.
                    val hint = stringResource(de.beltelio.app.beltelio.R.string.search_screen_title)
                    // The search bar here only shows a hint. Its query is always empty and
                    // clearing does nothing. A tap submits OpenSearch so the actual search happens
                    // elsewhere.
                    SearchBar(
                        query = "",
                        placeholder = hint,
                        onClearQuery = { },
                        modifier = modifier,
                        onClick = { callback.submit(OpenSearch) }
                    )
                }

                is FitnessWorkoutsRowPresentation.WizardRecommendation ->
                    WizardBanner(
                        { callback.submit(OpenWizard) },
                        presentation.title,
                        presentation.subtitle,
                        presentation.ctaText,
                        modifier
                    )

                is FitnessWorkoutsRowPresentation.CategoriesRow ->
                    scope.WorkoutsRow(
                        horizontalPadding = scope.horizontalPadding,
                        content = { categories(presentation.categories, callback, presentation.rowId) })

                is FitnessWorkoutsRowPresentation.DownloadsRow ->
                    DownloadCard(
                        presentation.downloadCount,
                        modifier,
                        onClick = { callback.submit(OpenDownloads) })

                is FitnessWorkoutsRowPresentation.CarouselRow ->
                    PropagandaCarousel(presentation.pages, modifier) { itemId, item ->
                        callback.submit(OpenCarouselCardLink(itemId, presentation.isPremium, item))
                    }

                is FitnessWorkoutsRowPresentation.ExploreWorkoutsRow ->
                    BannerCard(
                        title = presentation.title,
                        imagePainter = painterResource(com.beltelio.shared.R.drawable.background_waves_blue),
                        modifier = modifier,
                        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
                        onClick = {
                            callback.submit(
                                OpenWorkoutList(
                                    null,
                                    Sorting.default,
                                    presentation.rowId
                                )
                            )
                        }
                    )

                is FitnessWorkoutsRowPresentation.MuscleGroupsRow ->
                    scope.WorkoutsRow(
                        title = presentation.title,
                        horizontalPadding = scope.horizontalPadding,
                        content = { muscleGroups(presentation.muscleGroups, callback, presentation.rowId) }
                    )

                is FitnessWorkoutsRowPresentation.TrainersRow ->
                    scope.WorkoutsRow(
                        title = presentation.title,
                        horizontalPadding = scope.horizontalPadding,
                        content = {
                            trainers(presentation.trainers) { _, trainer ->
                                callback.submit(
                                    OpenWorkoutList(
                                        trainer.query,
                                        Sorting.default,
                                        presentation.rowId
                                    )
                                )
                            }
                        }
                    )

                is FitnessWorkoutsRowPresentation.FeaturedWorkoutRow ->
                    FeaturedWorkout(presentation, callback, modifier)

                is FitnessWorkoutsRowPresentation.WorkoutsRow ->
                    scope.WorkoutsRow(
                        title = presentation.title,
                        subtitle = presentation.subtitle,
                        horizontalPadding = scope.horizontalPadding,
                        // The title only links to the full list when the row has its own query or sorting.
                        onTitleClick = if (presentation.query != null || presentation.sorting != Sorting.default)
                            ({
                                callback.submit(
                                    OpenWorkoutList(
                                        presentation.query,
                                        presentation.sorting,
                                        presentation.rowId
                                    )
                                )
                            })
                        else null,
                        content = {
                            workouts(
                                presentation.workoutRowItems,
                                callback,
                                presentation.rowId,
                                presentation.title
                            )
                        }
                    )
            }
        }
    }
}

/**
 * Unpacks one featured row into the slots of the FeaturedWorkout overload. The workout id always
 * comes from row.workoutRowItem, and the favorite, play and open events also carry row.rowId and
 * row.title. Play sends isPlayable with the event, so the handler, not this screen, decides what a
 * non-playable workout does.
 */
@Composable
private fun FeaturedWorkout(
    row: FitnessWorkoutsRowPresentation.FeaturedWorkoutRow,
    callback: Callback<WorkoutsHomeScreenEvent>,
    modifier: Modifier = Modifier
) {
    // The download and favorite icons are passed as composable slots. Each builds its own event
    // from the row fields when tapped.
    FeaturedWorkout(
        title = row.title,
        subtitle = row.subtitle,
        workout = row.workoutRowItem,
        downloadIcon = {
            DownloadIcon(
                row.workoutRowItem.workoutId,
                row.workoutRowItem.isPlayable,
                row.download,
                callback
            )
        },
        favoriteIcon = {
            FavoriteIcon(
                row.rowId,
                row.title,
                row.workoutRowItem.workoutId,
                row.isFavorite,
                callback
            )
        },
        onPlayClick = {
            callback.submit(
                PlayWorkout(
                    row.rowId,
                    row.title,
                    row.workoutRowItem.workoutId,
                    row.workoutRowItem.recommendationId,
                    row.workoutRowItem.isPlayable
                )
            )
        },
        onOpenDetailsClick = {
            callback.submit(
                OpenWorkout(
                    row.rowId,
                    row.title,
                    row.workoutRowItem.workoutId,
                    row.workoutRowItem.recommendationId
                )
            )
        },
        modifier = modifier
    )
}

/**
 * Wraps DownloadButton so a tap submits DownloadWorkout. The event carries the same download value
 * the button is drawing, which can be null.
 */
@Composable
private fun DownloadIcon(
    workoutId: Workout.Id,
    isPlayable: Boolean,
    download: Workout.Download?,
    callback: Callback<WorkoutsHomeScreenEvent>
) {
    // The lambda captures workoutId, download and isPlayable as they were at composition. A tap
    // therefore reports the state shown on screen until the next state arrives and recomposes the
    // button.
    DownloadButton(download, {
        callback.submit(
            DownloadWorkout(
                workoutId,
                download,
                isPlayable
            )
        )
    })
}

/**
 * Wraps FavoriteButton so a tap submits FavoriteWorkout with the toggled value. The button keeps
 * showing isFavorite until a new state comes back.
 */
@Composable
private fun FavoriteIcon(
    trackingRow: String,
    title: String,
    workoutId: Workout.Id,
    isFavorite: Boolean,
    callback: Callback<WorkoutsHomeScreenEvent>
) {
    // The event asks for the opposite of the current value. For example, a checked button
    // (isFavorite true) submits false. Two taps before the state updates both send the same value,
    // because isFavorite is captured at composition.
    FavoriteButton(
        checked = isFavorite,
        onFavoriteClick = {
            callback.submit(
                FavoriteWorkout(
                    trackingRow,
                    title,
                    workoutId,
                    !isFavorite
                )
            )
        }
    )
}

/**
 * Error state. It fills the screen and centers an offline icon with a title and a message.
 */
@Composable
private fun NetworkError() {
    // The 48dp padding on every side keeps the fallback text off the screen edges.
    Box(Modifier.fillMaxSize().padding(48.dp), contentAlignment = Alignment.Center) {
        Fallback(
            painterResource(com.beltelio.shared.R.drawable.ic_signal_wifi_off),
            stringResource(de.beltelio.app.beltelio.R.string.network_error),
            stringResource(com.beltelio.shared.R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary
        )
    }
}

/**
 * Loading state. It fills the screen so the indicator sits at its center.
 */
@Composable
private fun Loading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/*
 * Builds the progress photo album screen in three layers: a navigation destination that shows an
 * upload-success snackbar, a view-model-backed wrapper that adds tracking and the photo picker,
 * and a stateless composable that draws a grid with a fixed number of columns. Data flows from
 * ProgressPhotoListViewModel.state into the stateless overload. That overload shows a spinner
 * while Loading; for Result it shows a grid whose first cell is the add button, followed by one
 * cell per photo. Clicks flow back out through callbacks, and the wrapper sends a tracking event
 * after each forwarded action. The destination and navigateToProgressPhotoList both rely on the
 * same route constant.
 */
package com.beltelio.presentation.features.progress.photos.list

import android.net.Uri

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.beltelio.compose.misc.plus
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.modifiers.shimmer
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.features.progress.photos.AddPhotoButton
import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation
import com.beltelio.presentation.features.progress.photos.ProgressPhotoTracking
import com.beltelio.presentation.features.progress.photos.getUploadSuccess
import com.beltelio.presentation.features.progress.photos.photopicker.rememberPhotoPicker
import com.beltelio.presentation.features.progress.photos.setUploadSuccess
import com.beltelio.presentation.features.tracking.rememberTracking

import de.beltelio.app.beltelio.R
import com.beltelio.di.MobileViewModelMetaFactory

const val PROGRESS_PHOTO_LIST_SCREEN_ROUTE = "program_list"

/**
 * Navigates to the route that progressPhotoListScreen registers, so both must keep using
 * PROGRESS_PHOTO_LIST_SCREEN_ROUTE.
 */
fun NavController.navigateToProgressPhotoList(navOptions: NavOptions? = null) {
    navigate(PROGRESS_PHOTO_LIST_SCREEN_ROUTE, navOptions)
}

fun NavGraphBuilder.progressPhotoListScreen(
    onPhotoClick: (progressPhoto: ProgressPhotoPresentation) -> Unit,
    onPhotoPicked: (uri: Uri) -> Unit,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    composable(PROGRESS_PHOTO_LIST_SCREEN_ROUTE) { entry ->
        val showSuccessSnackbar by entry.getUploadSuccess().collectAsStateWithLifecycle()
        val snackbarHostState = remember { SnackbarHostState() }
        // The message is resolved here during composition because stringResource is composable and
        // cannot be called inside the LaunchedEffect coroutine.
        val snackMessage = stringResource(R.string.photo_upload_success)
        // Keyed on the flag, so the effect restarts whenever the flag changes. When it is true,
        // showSnackbar suspends until the snackbar is dismissed or times out, and only then is
        // false written back. If the screen leaves composition first, the coroutine is cancelled
        // before that write.
        LaunchedEffect(showSuccessSnackbar) {
            if (showSuccessSnackbar) {
                snackbarHostState.showSnackbar(snackMessage)
                entry.setUploadSuccess(false)
            }
        }
        // Inside a navigation destination, viewModel() is scoped to this back stack entry. The
        // factory lambda therefore runs only when the entry has no instance yet, and the same view
        // model survives recomposition and configuration changes.
        val viewModel = viewModel<ProgressPhotoListViewModel>(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideProgressPhotoListViewModel() }
        )
        val tracking = rememberProgressPhotoListTracking()
        ProgressPhotoListScreen(
            viewModel = viewModel,
            tracking = tracking,
            onPhotoPicked = onPhotoPicked,
            onBackClick = onBackClick,
            onInfoClick = onInfoClick,
            onPhotoClick = onPhotoClick,
            modifier = Modifier
                .systemBarsPadding(),
            snackbarHostState = snackbarHostState,
        )
    }
}

/**
 * Wraps the shared tracking object in a ProgressPhotoTracking tagged with the screen name
 * "progress_photo_album". The remember call has no key, so the wrapper is built once and keeps the
 * tracking instance from the first composition.
 */
@Composable
fun rememberProgressPhotoListTracking(): ProgressPhotoTracking<*> {
    val tracking = rememberTracking()
    return remember { ProgressPhotoTracking.invoke<Nothing?>(tracking, "progress_photo_album") }
}

/**
 * Collects state in a lifecycle-aware way, registers the photo picker and hands everything to the
 * stateless overload. Photo, add and info clicks run the caller's action and then send a tracking
 * event; back clicks are forwarded untracked. The destination passes its own snackbarHostState so
 * the upload snackbar appears on this screen.
 */
@Composable
fun ProgressPhotoListScreen(
    viewModel: ProgressPhotoListViewModel,
    tracking: ProgressPhotoTracking<*>,
    onPhotoPicked: (uri: Uri) -> Unit,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onPhotoClick: (photo: ProgressPhotoPresentation) -> Unit,
    modifier: Modifier = Modifier,
    columnCount: Int = ProgressPhotoListScreenDefaults.COLUMN_COUNT,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val photoPicker = rememberPhotoPicker(onImage = { uri -> onPhotoPicked(uri) })

    // The Unit key runs this once when the screen enters composition, so recompositions caused by
    // state updates do not report extra screen views.
    LaunchedEffect(Unit) {
        tracking.screenView()
    }

    ProgressPhotoListScreen(
        screenState = viewState,
        onPhotoClick = {
            onPhotoClick(it)
            tracking.progressPhotoOpened()
        },
        onAddPhotoButtonClick = {
            photoPicker.pick()
            tracking.addProgressPhotoClicked()
        },
        onBackClick = onBackClick,
        onInfoClick = {
            onInfoClick()
            tracking.informationButtonClicked()
        },
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        columnCount = columnCount
    )
}

/**
 * Renders purely from screenState with no view model. Once the photo count reaches maximumPhotos,
 * the add button switches to its limit-reached form.
 */
@Composable
fun ProgressPhotoListScreen(
    screenState: ProgressPhotoListState,
    onPhotoClick: (photo: ProgressPhotoPresentation) -> Unit,
    onAddPhotoButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    columnCount: Int = ProgressPhotoListScreenDefaults.COLUMN_COUNT,
    maximumPhotos: Int = 50
) {
    val gridState = rememberLazyGridState()
    // The app bar gets elevated as soon as the grid is scrolled
    val elevate by remember {
        derivedStateOf {
            // True when the first visible item is partly scrolled out, or when the first visible
            // index exceeds columnCount (with 3 columns, index 4 or later). Because of
            // derivedStateOf, readers recompose only when this boolean flips, not on every
            // scrolled pixel.
            gridState.firstVisibleItemScrollOffset > 0 || gridState.firstVisibleItemIndex > columnCount
        }
    }
    val defaultElevation = if (elevate) {
        5.dp
    } else {
        0.dp
    }
    // Animates between 0 dp and 5 dp rather than jumping when elevate flips.
    val elevation by animateDpAsState(defaultElevation, label = "elevation")

    Screen(
        topBar = {
            BeltelioAppBar(
                title = stringResource(R.string.progress_photo_screen_title),
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onInfoClick) {
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.background,
                elevation = elevation,
            )
        },
        modifier = modifier,
        snackbarHostState = snackbarHostState,
    ) {
        // A Result with an empty list still shows the grid, holding only the add button.
        when (screenState) {
            ProgressPhotoListState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }

            is ProgressPhotoListState.Result -> {
                // The add button and every photo share this one modifier, so all cells get the
                // same aspect ratio.
                val defaultModifier = Modifier.aspectRatio(AspectRatios.Standard, matchHeightConstraintsFirst = true)
                val isLimitReached by remember {
                    derivedStateOf {
                        // With the default limit of 50, a list of 50 or more photos gives true.
                        screenState.photos.size >= maximumPhotos
                    }
                }

                // gridState is shared with the elevation check above, so scrolling this grid
                // drives the top bar shadow. Items are emitted in order, so the add button always
                // occupies the first cell.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier
                        .systemBarsPadding(),
                    state = gridState,
                    contentPadding = screenPadding + PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    addPhotoButton(
                        onClick = onAddPhotoButtonClick,
                        maximumPhotos = maximumPhotos,
                        isLimitReached = isLimitReached,
                        modifier = defaultModifier
                    )
                    photos(
                        photos = screenState.photos,
                        onClick = onPhotoClick,
                        modifier = defaultModifier
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Adds the add button as a single grid item under a fixed key, which keeps its identity when the
 * photo list changes. That key must differ from every photo id value, since a lazy grid rejects
 * duplicate keys. maximumPhotos fills both format arguments of the limit text. AddPhotoButton
 * receives its arguments by position, so their order must match its parameters.
 */
private fun LazyGridScope.addPhotoButton(
    onClick: () -> Unit,
    maximumPhotos: Int,
    isLimitReached: Boolean,
    key: String = "add_photo_button",
    modifier: Modifier = Modifier
) {
    item(
        key = key
    ) {
        val text = stringResource(R.string.add_photo_limit_reached, maximumPhotos, maximumPhotos)
        val contentDescription = stringResource(R.string.add_photo)
        AddPhotoButton(
            onClick,
            modifier,
            isLimitReached,
            contentDescription,
            text,
        )
    }
}

/**
 * Adds one cell per photo, keyed by id.value, and these keys must be unique. Stable keys let
 * animateItemPlacement move cells smoothly when photos are inserted or reordered. Each cell's
 * click passes its own photo to onClick.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyGridScope.photos(
    photos: List<ProgressPhotoPresentation>,
    onClick: (photo: ProgressPhotoPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    items(
        items = photos,
        key = { it.id.value }
    ) { photo ->
        Photo(
            photo = photo,
            modifier = modifier
                .clickable {
                    onClick(photo)
                }
                .animateItemPlacement()
                .shimmer(400.dp)
        )
    }
}

/**
 * Stacks three layers in a Box aligned bottom-start: the image cropped to fill the cell, a
 * gradient from transparent to 30 percent black, and the date text. The darker bottom edge keeps
 * the text readable on light photos.
 */
@Composable
private fun Photo(
    photo: ProgressPhotoPresentation,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart,
    ) {
        val mediumPadding = 8.dp
        val thumbnailModifier = Modifier.fillMaxSize()
        AsyncImage(
            model = photo.url,
            modifier = thumbnailModifier,
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = thumbnailModifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.3f)
                        )
                    )
                )
        )
        // Keyed on takenAt, so the date is formatted again only when a different date arrives, not
        // on every recomposition.
        val takenAt = remember(photo.takenAt) {
            photo.takenAt.getFullDateFormatted(App.systemLocale)
        }
        Text(
            text = takenAt,
            modifier = Modifier
                .padding(mediumPadding),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}

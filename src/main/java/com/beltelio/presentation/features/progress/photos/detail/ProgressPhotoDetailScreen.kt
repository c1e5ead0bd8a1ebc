/*
 * Registers the progress photo detail destination in a navigation graph, either as a dialog or as
 * a full screen, and provides the call that navigates to it. Both variants read the photo id from
 * the route argument and use it to build a view model through the app's injection factory. The
 * stateful ProgressPhotoDetailScreen collects the view model state, holds whether the menu is
 * open, and sends user actions to the view model and to tracking. It then passes plain values and
 * callbacks to the stateless overload, which draws the top bar, the photo and the loading
 * indicator. When the state reports a deletion, the screen records it and calls the back callback.
 */
package com.beltelio.presentation.features.progress.photos.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.beltelio.common.models.progress.ProgressPhoto
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.icons.BeltelioIcons
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.datepicker.rememberDatePickerDialog
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.features.progress.photos.ProgressPhotoTracking
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

/**
 * Key of the route argument, used both as the template placeholder and when reading the back stack
 * entry's arguments.
 */
private const val PROGRESS_PHOTO_DETAIL_ID = "progress_photo_detail_id"
private const val PROGRESS_PHOTO_DETAIL_ROUTE = "progress_photo_detail"
/**
 * Expands to "progress_photo_detail/{progress_photo_detail_id}", and an id value of "abc" is
 * matched as "progress_photo_detail/abc".
 */
private const val PROGRESS_PHOTO_DETAIL_ROUTE_TEMPLATE = "$PROGRESS_PHOTO_DETAIL_ROUTE/{$PROGRESS_PHOTO_DETAIL_ID}"

/**
 * Declared as a string, so the id segment is read back with getString, and both destinations share
 * this one declaration.
 */
private val argument = navArgument(PROGRESS_PHOTO_DETAIL_ID) { type = NavType.StringType }
/**
 * checkNotNull throws IllegalStateException when the entry has no id argument, so this is only
 * read inside destinations registered with the template above.
 */
private val NavBackStackEntry.photoId
    get() = ProgressPhoto.Id(checkNotNull(arguments?.getString(PROGRESS_PHOTO_DETAIL_ID)))

fun NavController.navigateToProgressPhotoDetails(
    id: ProgressPhoto.Id,
    navOptions: NavOptions? = null
) {
    // Fills the template's placeholder with the raw id value, which reaches either variant because
    // both are registered under the same template.
    navigate(
        route = "$PROGRESS_PHOTO_DETAIL_ROUTE/${id.value}",
        navOptions = navOptions
    )
}

/**
 * Both variants use the same route template, so the caller picks which one is registered for the
 * route.
 */
fun NavGraphBuilder.progressPhotoDetail(
    onBackClick: () -> Unit,
    useDialog: Boolean
) = if (useDialog) progressPhotoDetailDialog(onBackClick) else progressPhotoDetailScreen(onBackClick)

/**
 * The dialog variant uses a Close icon, 20dp rounded corners and a height capped at 600dp.
 */
fun NavGraphBuilder.progressPhotoDetailDialog(
    onBackClick: () -> Unit
) = dialog(
    route = PROGRESS_PHOTO_DETAIL_ROUTE_TEMPLATE,
    arguments = listOf(argument),
    content = { navBackStackEntry ->
        val photoId = navBackStackEntry.photoId
        val vm = viewModel<ProgressPhotoDetailViewModel>(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideProgressPhotoDetailViewModel(photoId.value) }
        )
        ProgressPhotoDetailScreen(
            viewModel = vm,
            tracking = rememberProgressPhotoDetailTracking(),
            onBackClick = onBackClick,
            navigationIcon = BeltelioIcons.Close,
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .heightIn(max = 600.dp)
        )
    }
)

/**
 * The full-screen variant uses a Back icon and pads its content below the status bar.
 */
fun NavGraphBuilder.progressPhotoDetailScreen(
    onBackClick: () -> Unit
) = composable(
    route = PROGRESS_PHOTO_DETAIL_ROUTE_TEMPLATE,
    arguments = listOf(argument),
    content = { navBackStackEntry ->
        val photoId = navBackStackEntry.photoId
        val vm = viewModel<ProgressPhotoDetailViewModel>(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideProgressPhotoDetailViewModel(photoId.value) }
        )
        ProgressPhotoDetailScreen(
            viewModel = vm,
            tracking = rememberProgressPhotoDetailTracking(),
            onBackClick = onBackClick,
            navigationIcon = BeltelioIcons.Back,
            modifier = Modifier.statusBarsPadding()
        )
    }
)

/**
 * Wraps the shared tracking with the route name as its label.
 */
@Composable
fun rememberProgressPhotoDetailTracking(): ProgressPhotoTracking<*> {
    val tracking = rememberTracking()
    // remember with no keys keeps the wrapper built on first composition across recompositions.
    return remember { ProgressPhotoTracking.invoke<Nothing?>(tracking, PROGRESS_PHOTO_DETAIL_ROUTE) }
}

@Composable
fun ProgressPhotoDetailScreen(
    viewModel: ProgressPhotoDetailViewModel,
    tracking: ProgressPhotoTracking<*>,
    onBackClick: () -> Unit,
    navigationIcon: ImageVector,
    modifier: Modifier = Modifier
) {
    // Destructured into value and setter. Plain remember means the menu starts closed again
    // whenever the screen re-enters composition.
    val (isMenuExpanded, setMenuExpanded) = remember { mutableStateOf(false) }
    // Each new state emitted by the view model triggers a recomposition with the latest value.
    val state by viewModel.state.collectAsState()

    // A picked date only sends a tracking event from here.
    val datePicker = rememberDatePickerDialog(onDateSelected = {
        tracking.progressPhotoDateEdited()
    })

    // Keyed on isDeleted, so the effect restarts when the flag flips. Each switch to true records
    // the deletion and then goes back once.
    LaunchedEffect(state.isDeleted) {
        if (state.isDeleted) {
            tracking.progressPhotoDeleted()
            onBackClick()
        }
    }

    // The Unit key runs this once per entry into composition, giving one screen view each time the
    // screen is shown.
    LaunchedEffect(Unit) {
        tracking.screenView()
    }

    // Opening the menu sends a tracking event and closing it does not. Delete asks the view model
    // to delete, and leaving the screen waits for isDeleted in the effect above.
    ProgressPhotoDetailScreen(
        state = state,
        isMenuExpanded = isMenuExpanded,
        onMenuExpandedChange = {
            if (it) tracking.progressPhotoEditClicked()
            setMenuExpanded(it)
        },
        onBackClick = onBackClick,
        onEditDateClick = {
            datePicker.show()
            tracking.progressPhotoEditOptionSelected(ProgressPhotoTracking.EditOption.ChangedDate)
        },
        onDeleteClick = {
            viewModel.delete()
            tracking.progressPhotoEditOptionSelected(ProgressPhotoTracking.EditOption.Delete)
        },
        navigationIcon = navigationIcon,
        modifier = modifier
    )
}

/**
 * Draws only from its parameters. The title is empty while the photo or its taken date is null.
 */
@Composable
fun ProgressPhotoDetailScreen(
    state: ProgressPhotoDetailState,
    isMenuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onEditDateClick: () -> Unit,
    onDeleteClick: () -> Unit,
    navigationIcon: ImageVector,
    modifier: Modifier = Modifier
) = Screen(
    topBar = {
        TopAppBar(
            title = {
                Text(text = state.photo?.takenAt?.getFullDateFormatted(App.systemLocale) ?: "")
            },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(imageVector = navigationIcon, contentDescription = null)
                }
            },
            actions = {
                EditProgressPhotoMenu(
                    isExpanded = isMenuExpanded,
                    onMenuExpandedChange = onMenuExpandedChange,
                    onEditDateClick = onEditDateClick,
                    onDeleteClick = onDeleteClick
                )
            },
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 0.dp
        )
    },
    modifier = modifier
) {
    // Children stack in order, so the loading indicator is drawn over the image and centred.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // With no photo yet, only the indicator, if any, appears in the box.
        state.photo?.let { photo ->
            AsyncImage(
                model = photo.url,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(AspectRatios.Standard, true),
                contentScale = ContentScale.Crop
            )
        }

        // Independent of the photo, so the indicator can show over an already loaded image.
        if (state.isLoading) {
            LoadingIndicator()
        }
    }
}

/**
 * The Edit icon asks to open the menu, and dismissing it asks to close it, while expansion itself
 * is owned by the caller.
 */
@Composable
private fun EditProgressPhotoMenu(
    isExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onEditDateClick: () -> Unit,
    onDeleteClick: () -> Unit
) = Box {
    IconButton(
        onClick = { onMenuExpandedChange(true) }
    ) {
        Icon(imageVector = BeltelioIcons.Edit, contentDescription = null)
    }
    // Has at least 160dp of width and is shifted 16dp to the left of its anchor.
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { onMenuExpandedChange(false) },
        modifier = Modifier.widthIn(min = 160.dp),
        offset = DpOffset((-16).dp, 0.dp)
    ) {
        // Built once while the menu content stays composed, so it keeps the onDeleteClick passed
        // at that time.
        val items = remember {
            buildList<DropdownText> {
                add(DropdownText(R.string.delete, onDeleteClick, BeltelioIcons.Delete))
            }
        }

        // Each item closes the menu before running its own action.
        items.forEach { menuItem ->
            DropdownMenuItem(
                onClick = {
                    onMenuExpandedChange(false)
                    menuItem.onClick()
                },
                content = {
                    Icon(imageVector = menuItem.icon, contentDescription = null)
                    Text(text = stringResource(menuItem.text))
                }
            )
        }
    }
}

/*
 * Shows a picked progress photo for cropping, uploads the cropped result and wires the screen into
 * navigation. navigateToCropScreen URL-encodes the image Uri into the route's query argument.
 * cropPhotoScreen decodes it, creates the view model for that Uri and shows the stateful screen.
 * That screen collects the view model state, reports the upload outcome to tracking and closes on
 * success. The stateless overload draws the crop view, spinner and error dialog, and takes the
 * bitmap from one shared crop provider on confirm or retry.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.progress.photos.ProgressPhotoTracking
import com.beltelio.presentation.features.tracking.rememberTracking
import de.beltelio.app.beltelio.R
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Route registration and navigation both build their strings from these two constants, so the
 * argument name and route prefix always match.
 */
private const val URI_ARG = "uri"
private const val ROUTE = "crop-photo"

/**
 * Connects view model state to the stateless overload: confirm uploads the bitmap, close reports
 * false, and a successful upload reports true.
 */
@Composable
private fun CropPhotoScreen(
    model: CropProgressPhotoViewModel,
    tracking: ProgressPhotoTracking<*>,
    onClose: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    colors: CropPhotoScreenColors = CropPhotoScreenDefaults.colors(),
) {
    val state by model.state.collectAsStateWithLifecycle()

    // Keyed on loadingState, so each tracking event fires once per change of state, not on every
    // recomposition; Error, then Loading, then Error again reports two errors.
    LaunchedEffect(state.loadingState) {
        when (state.loadingState) {
            CropPhotoState.LoadingState.Error -> {
                tracking.progressPhotoUploadError()
            }

            CropPhotoState.LoadingState.Success -> {
                tracking.progressPhotoUploaded()
                // Only Success closes the screen with true; Error leaves it open so the dialog can
                // offer a retry.
                onClose(true)
            }

            else -> {}
        }
    }

    CropPhotoScreen(
        uri = state.uri,
        onCloseClick = {
            onClose(false)
        },
        onCheckClick = { bitmap ->
            if (state.loadingState == CropPhotoState.LoadingState.Error) {
                tracking.photoUploadTryAgainClicked()
            }
            model.upload(bitmap)
        },
        state = state.loadingState,
        modifier = modifier,
        colors = colors,
    )
}

/**
 * Close on the left and confirm on the right; the title takes the remaining width through weight,
 * which keeps it centred between them.
 */
@Composable
fun CropPhotoTopBar(onCloseClick: () -> Unit, onCheckClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        IconButton(onClick = onCloseClick) {
            Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(id = R.string.a11y_label_close),
            )
        }
        Text(
            text = stringResource(id = R.string.crop),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.bold,
        )
        IconButton(onClick = onCheckClick) {
            Icon(
                Icons.Filled.Check,
                contentDescription = stringResource(id = R.string.a11y_label_confirm),
            )
        }
    }
}

/**
 * Upload-failure dialog: the confirm button retries, and both cancel and dismissal call onDismiss.
 */
@Composable
fun ProgressPhotoAlertDialog(
    onDismiss: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onTryAgainClick) {
                Text(text = stringResource(id = R.string.button_try_again_title))
            }
        },
        modifier = modifier,
        {
            Text(text = stringResource(id = R.string.progress_photo_upload_error))
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.onSurface,
                ),
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
        },
    )
}

/**
 * Registers the destination with the uri query argument; requireNotNull throws if the entry
 * arrives without it.
 */
fun NavGraphBuilder.cropPhotoScreen(onClose: (Boolean) -> Unit) {
    composable(
        route = "$ROUTE?$URI_ARG={$URI_ARG}",
        arguments = listOf(navArgument(URI_ARG) { type = NavType.StringType })
    ) { backstackEntry ->
        val imageUrl = requireNotNull(backstackEntry.arguments?.getString(URI_ARG))

        // Reverses encode, turning the percent-escaped argument back into the original Uri.
        val uri = decode(imageUrl)
        val tracking = rememberTracking()
        // The factory receives the decoded Uri, so the view model is built for this specific
        // photo.
        val model = viewModel<CropProgressPhotoViewModel> { provideCropProgressPhotoViewModel(uri) }
        CropPhotoScreen(
            model = model,
            tracking = remember { ProgressPhotoTracking.invoke<Nothing?>(tracking) },
            onClose = onClose
        )
    }
}

private fun decode(uri: String): Uri {
    return Uri.parse(
        URLDecoder.decode(uri, StandardCharsets.UTF_8.toString())
    )
}

private fun encode(uri: Uri): String {
    return URLEncoder.encode(uri.toString(), StandardCharsets.UTF_8.toString())
}

fun NavController.navigateToCropScreen(uri: Uri, navOptions: NavOptions? = null) {
    navigate(route = "$ROUTE?$URI_ARG=${encode(uri)}", navOptions)
}

/**
 * Stateless form driven only by its parameters; the cropping itself happens in CropPhotoView
 * through the shared provider.
 */
@Composable
fun CropPhotoScreen(
    uri: Uri,
    onCloseClick: () -> Unit,
    onCheckClick: (Bitmap) -> Unit,
    state: CropPhotoState.LoadingState,
    modifier: Modifier = Modifier,
    colors: CropPhotoScreenColors = CropPhotoScreenDefaults.colors(),
) {
    // One provider is shared by the crop view, top bar and dialog, and croppedBitmap is read at
    // click time, so uploads use the current crop.
    val provider = rememberCropPhotoProvider()
    Screen(
        modifier = modifier,
        topBar = {
            CropPhotoTopBar(
                onCloseClick = onCloseClick,
                onCheckClick = { onCheckClick(provider.croppedBitmap) },
                modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            )
        },
        backgroundColor = colors.background,
        contentColor = colors.content,
    ) {
        CropPhotoView(
            uri = uri,
            photoProvider = provider,
            colors = CropPhotoViewDefaults.colors(
                background = colors.background,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
        // The spinner fades in only while the state is Loading and overlays the crop view.
        AnimatedVisibility(
            visible = state == CropPhotoState.LoadingState.Loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator(color = colors.content)
        }
    }
    // The dialog stays while the state is Error; dismissing it closes the screen, while try again
    // re-sends the current crop.
    if (state == CropPhotoState.LoadingState.Error) {
        ProgressPhotoAlertDialog(
            onDismiss = onCloseClick,
            onTryAgainClick = { onCheckClick(provider.croppedBitmap) },
        )
    }
}

/*
 * Shows a consent dialog before progress photos are picked and registers it as a navigation dialog
 * destination under one fixed route. The destination builds a PhotoConsentViewModel through the
 * app's injected factory and hands it to a stateful wrapper. The wrapper draws the stateless
 * AlertDialog and routes its buttons to accept or dismiss on the model. It also watches the
 * model's state: Accepted closes the dialog, opens the photo picker and records tracking, Declined
 * closes and records tracking, and Idle does nothing. Picked images reach the caller through
 * onPhotoPick.
 */
package com.beltelio.presentation.features.progress.photos

import android.net.Uri
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.dialog
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.presentation.R
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.progress.photos.list.rememberProgressPhotoListTracking
import com.beltelio.presentation.features.progress.photos.photopicker.rememberPhotoPicker
import com.beltelio.di.MobileViewModelMetaFactory

/**
 * Shared by navigateToPhotoConsentDialog and photoConsentDialog, so the navigation call and the
 * registered destination use the same route.
 */
private const val ROUTE = "photo_consent"

fun NavController.navigateToPhotoConsentDialog(navOptions: NavOptions? = null) {
    navigate(ROUTE, navOptions)
}

fun NavGraphBuilder.photoConsentDialog(
    onPhotoPick: (Uri) -> Unit,
    close: () -> Unit,
) {
    dialog(ROUTE) {
        // Created inside the dialog destination, so the view model is scoped to that destination's
        // back stack entry and comes from the injected factory's providePhotoConsentViewModel.
        val model: PhotoConsentViewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { providePhotoConsentViewModel() },
        )
        val tracking = rememberProgressPhotoListTracking()
        PhotoConsentDialog(
            onPhotoPick = onPhotoPick,
            close = close,
            model = model,
            tracking = tracking,
        )
    }
}

@Composable
private fun PhotoConsentDialog(
    onPhotoPick: (Uri) -> Unit,
    close: () -> Unit,
    model: PhotoConsentViewModel,
    tracking: ProgressPhotoTracking<*>,
    modifier: Modifier = Modifier,
) {
    val state by model.state.collectAsStateWithLifecycle()
    val picker = rememberPhotoPicker(
        onImage = onPhotoPick,
    )

    // Keyed on Unit, so the pop-up is tracked once each time the dialog enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        tracking.storePhotosPopUp()
    }

    // Closes the dialog once the user has made a choice; on acceptance the photo picker is opened.
    LaunchedEffect(state) {
        // The effect restarts on each state change; the Idle state triggers nothing, so nothing
        // closes and nothing is tracked while no choice has been made.
        if (state != PhotoConsentState.Idle) {
            if (state == PhotoConsentState.Accepted) {
                close()
                picker.pick()
                tracking.storePhotosAccepted()
            } else if (state == PhotoConsentState.Declined) {
                close()
                tracking.storePhotosDeclined()
            }
        }
    }

    PhotoConsentDialog(
        onDismiss = model::dismiss,
        onAccept = model::accept,
        modifier = modifier,
    )
}

@Composable
fun PhotoConsentDialog(
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dismiss request is an empty lambda, so only the two buttons call back.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onAccept) {
                Text(text = stringResource(R.string.photo_consent_accept))
            }
        },
        modifier = modifier,
        text = {
            Text(text = stringResource(R.string.photo_consent_description))
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface),
            ) {
                Text(text = stringResource(R.string.photo_consent_decline))
            }
        },
    )
}

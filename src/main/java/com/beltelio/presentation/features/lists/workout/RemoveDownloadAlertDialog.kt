/*
 * Builds a confirmation dialog for removing a workout download and registers it as a navigation
 * dialog destination. Navigating puts the workout id into the route. The destination reads the id
 * back as a Long, builds a RemoveAlertViewModel for it, and wires its remove to the confirm
 * button, with onClose used for every way of closing.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.beltelio.common.models.Workout
import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.app.App

/**
 * The navigate call and the destination below both use these names and must agree on the pattern
 * route/{arg}.
 */
private const val REMOVE_DOWNLOAD_ROUTE = "remove_download_route"
private const val REMOVE_DOWNLOAD_ARG = "remove_download_arg"

/**
 * Asks before a downloaded workout is removed. Confirming runs onConfirm and then closes the
 * dialog through onDismiss.
 */
@Composable
fun RemoveDownloadAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Outside taps and the back key reach onDismiss through onDismissRequest, just as the dismiss
    // button does; only the confirm button runs onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                content = ComposableSingletonsRemoveDownloadAlertDialogKt.lambda_1,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsRemoveDownloadAlertDialogKt.lambda_4)
        },
        title = ComposableSingletonsRemoveDownloadAlertDialogKt.lambda_2,
        text = ComposableSingletonsRemoveDownloadAlertDialogKt.lambda_3,
    )
}

internal fun NavController.navigateToRemoveDownloadDialog(workoutId: Workout.Id) {
    // For example, id 42 gives remove_download_route/42, which the destination parses as a
    // LongType argument.
    navigate("$REMOVE_DOWNLOAD_ROUTE/${workoutId.value}")
}

internal fun NavGraphBuilder.removeDownloadDialog(onClose: () -> Unit) = dialog(
    route = "$REMOVE_DOWNLOAD_ROUTE/{$REMOVE_DOWNLOAD_ARG}",
    arguments = listOf(navArgument(REMOVE_DOWNLOAD_ARG) { type = NavType.LongType }),
) { backStack ->
    val workoutId = backStack.arguments?.getLong(REMOVE_DOWNLOAD_ARG) ?: Workout.Id.Invalid.value
    // Scoped to this dialog's back stack entry, so each opening gets a view model for its own id.
    val viewModel: RemoveAlertViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideRemoveDownloadViewModel(workoutId) }
    )
    RemoveDownloadAlertDialog(onConfirm = viewModel::remove, onDismiss = onClose)
}

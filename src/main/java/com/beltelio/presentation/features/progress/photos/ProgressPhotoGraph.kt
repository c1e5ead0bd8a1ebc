/*
 * Registers a nested navigation graph for progress photos, with list, detail, info, consent dialog
 * and crop destinations that all share one NavController. The crop screen sends its result back
 * through the saved state of the entry below it.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.beltelio.presentation.features.progress.photos.crop.cropPhotoScreen
import com.beltelio.presentation.features.progress.photos.crop.navigateToCropScreen
import com.beltelio.presentation.features.progress.photos.detail.navigateToProgressPhotoDetails
import com.beltelio.presentation.features.progress.photos.detail.progressPhotoDetail
import com.beltelio.presentation.features.progress.photos.list.progressPhotoListScreen

import kotlinx.coroutines.flow.StateFlow

const val PROGRESS_PHOTO_GRAPH_ROUTE = "progress-photo-graph-route"

fun NavGraphBuilder.progressPhotoGraph(
    navController: NavController,
    useDialogDetail: Boolean
) = navigation(
    route = PROGRESS_PHOTO_GRAPH_ROUTE,
    startDestination = "program_list"
) {
    progressPhotoListScreen(
        onPhotoClick = { navController.navigateToProgressPhotoDetails(it.id) },
        onPhotoPicked = { navController.navigateToCropScreen(it) },
        onBackClick = { navController.popBackStack() },
        onInfoClick = { navController.navigateToProgressPhotoInfo() }
    )

    // One useDialogDetail flag is passed to both the detail and info destinations.
    progressPhotoDetail(
        onBackClick = { navController.popBackStack() },
        useDialog = useDialogDetail
    )

    progressPhotoInfo(
        close = { navController.popBackStack() },
        useDialog = useDialogDetail
    )

    photoConsentDialog(
        onPhotoPick = { navController.navigateToCropScreen(it) },
        close = { navController.popBackStack() }
    )

    // The result is written before the pop, onto the entry that will show next. If there is no
    // previous entry, the result is dropped and only the pop runs.
    cropPhotoScreen(onClose = { success ->
        navController.previousBackStackEntry?.setUploadSuccess(success)
        navController.popBackStack()
    })
}

/**
 * Emits initialValue until a value has been stored under the key.
 */
fun NavBackStackEntry.getUploadSuccess(initialValue: Boolean = false): StateFlow<Boolean> =
    savedStateHandle.getStateFlow(UPLOAD_SUCCESS, initialValue)

/**
 * Uses the key that getUploadSuccess reads, so collectors on this entry receive the new value.
 */
fun NavBackStackEntry.setUploadSuccess(isSuccess: Boolean) {
    savedStateHandle[UPLOAD_SUCCESS] = isSuccess
}

private const val UPLOAD_SUCCESS = "upload_success"

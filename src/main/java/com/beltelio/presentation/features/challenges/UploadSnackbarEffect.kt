/*
 * Suspending effect that shows a one-off snackbar after a photo upload, then resets the
 * upload-success flag on the navigation back stack entry.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.beltelio.presentation.features.progress.photos.setUploadSuccess
import kotlinx.coroutines.CoroutineScope

class UploadSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val snackMessage: String,
    private val entry: NavBackStackEntry,
    private val showUploadSnackbar: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read when the effect runs; if it is false, nothing is shown or reset.
        if (showUploadSnackbar.value) {
            snackbarHostState.showSnackbar(
                message = snackMessage
            )
            // This runs only after showSnackbar returns, which happens once the snackbar is
            // dismissed or its action is taken.
            entry.setUploadSuccess(false)
        }
    }
}

@file:JvmName("PhotoPickerKt")

package com.beltelio.presentation.features.progress.photos.photopicker

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * When the photo picker is not available, we fall back to regular picker (GetContent)
 */
@Composable
internal fun rememberPhotoPicker(
    context: Context = LocalContext.current,
    onImage: (Uri) -> Unit,
): PhotoPicker {
    val isRequestPhotoPickerAvailable = remember(context) {
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
    }
    @Suppress("UNCHECKED_CAST")
    val contract = remember(isRequestPhotoPickerAvailable) {
        // The two contracts take different inputs, a request or a MIME string, so the result is
        // cast to a contract with an Any input.
        if (isRequestPhotoPickerAvailable) ActivityResultContracts.PickVisualMedia() else ActivityResultContracts.GetContent()
    } as ActivityResultContract<Any, Uri?>
    val request: PickVisualMediaRequest? = remember {
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    }.takeIf { isRequestPhotoPickerAvailable }
    // A cancelled pick returns null, so onImage runs only for a real selection.
    val launcher = rememberLauncherForActivityResult(contract = contract) { uri: Uri? ->
        if (uri != null) {
            onImage(uri)
        }
    }

    return remember {
        PhotoPickerImpl(launcher, request)
    }
}

/*
 * Scales a chosen bitmap down when it is large, encodes it as PNG and uploads the bytes, then
 * reloads the user account on success. Progress is published through stateFlow as Loading,
 * followed by Finish or Error. A new upload cancels the one still running through stateJob, so
 * only the latest request sets the final state.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.common.usecases.user.UpdateUserProfilePictureUseCase
import com.beltelio.logger.Logger
import com.isseiaoki.simplecropview.util.BitmapScaler
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EditPictureViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val updateUserProfilePictureUseCase: UpdateUserProfilePictureUseCase,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
) : EditPictureViewModel() {
    override val stateFlow: MutableStateFlow<EditPictureScreenState> =
        MutableStateFlow(EditPictureScreenState.Idle)

    /**
     * Holds the upload in progress so that a repeated call can cancel it; it is null until the
     * first upload.
     */
    private var stateJob: Job? = null

    private fun scaleBitmapIfNeeded(bitmap: Bitmap): Bitmap {
        val widthLimit = 768
        val heightLimit = 768
        // Either side reaching 768 triggers scaling: 1024x500 is scaled, while 767x767 is passed
        // through unchanged.
        return if (bitmap.width >= widthLimit || bitmap.height >= heightLimit) {
            BitmapScaler.scale(bitmap, widthLimit, heightLimit)!!
        } else {
            bitmap
        }
    }

    override fun uploadImage(bitmap: Bitmap) {
        // Cancelling first stops an older upload from overwriting the state of this one.
        stateJob?.cancel()
        // Set synchronously, before the coroutine is launched, so observers see Loading at once.
        stateFlow.update { EditPictureScreenState.Loading }
        stateJob =
            viewModelScope.launch(dispatcher) {
                val scaledBitmap = scaleBitmapIfNeeded(bitmap)
                val baos = ByteArrayOutputStream()
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY, baos)
                // The scaled copy is recycled once its bytes are in baos. When no scaling happened this
                // is the caller's own bitmap (the crop view's, which the image loader may still pool), so it stays.
                if (scaledBitmap !== bitmap && !scaledBitmap.isRecycled) {
                    scaledBitmap.recycle()
                }

                val result = runCatching { updateUserProfilePictureUseCase(baos.toByteArray()) }

                // Cancellation is rethrown so a superseded upload ends without logging or emitting
                // Error; any other failure is logged and leads to Error below.
                result.onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    Logger.e(throwable, "Update profile picture failed.")
                }

                if (result.isSuccess) {
                    // Runs only after a successful upload and before Finish is emitted.
                    reloadUserAccountUseCase()
                }

                val finalState =
                    if (result.isSuccess) {
                        EditPictureScreenState.Finish
                    } else {
                        EditPictureScreenState.Error
                    }
                stateFlow.update { finalState }
            }
    }

    private companion object {
        @Deprecated("DON'T MAKE CHANGE, TO BE FIXED!")
        const val COMPRESSION_QUALITY = 100
    }
}

/*
 * Uploads a cropped progress photo and reports its progress through a state flow seeded with the
 * photo's uri. Upload sets Loading, takes the image's creation date-time or else the injected
 * clock's current instant, passes it with the bitmap to the upload use case, and maps the result
 * to Success or Error. Each call cancels any earlier upload job.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.beltelio.common.repositories.UploadResult
import com.beltelio.common.usecases.GetCreationLocalDateTimeUseCase
import com.beltelio.common.usecases.photo.UploadPhotoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class CropProgressPhotoViewModelImpl(
    uri: Uri,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val getCreationLocalDateTimeUseCase: GetCreationLocalDateTimeUseCase,
    private val clock: Clock = Clock.System,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault()
) : CropProgressPhotoViewModel() {

    private var uploadJob: Job? = null

    override val state: MutableStateFlow<CropPhotoState> = MutableStateFlow(
        CropPhotoState(uri = uri)
    )

    override fun upload(bitmap: Bitmap) {
        // Cancelling first means a second call replaces the earlier upload rather than racing it
        // to write the final state.
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            // getAndUpdate returns the state from before Loading was set, and only its uri is read
            // from it.
            val currentState = this@CropProgressPhotoViewModelImpl.state.getAndUpdate {
                it.copy(loadingState = CropPhotoState.LoadingState.Loading)
            }
            val metaDataTimestamp = getCreationLocalDateTimeUseCase(currentState.uri)
            val timestamp = if (metaDataTimestamp != null) {
                // The metadata value has no zone, so the injected time zone turns it into an
                // instant.
                metaDataTimestamp.toInstant(timeZone)
            } else {
                clock.now()
            }
            val loadingState = when (uploadPhotoUseCase.invoke(bitmap, timestamp)) {
                UploadResult.UploadSuccessful -> CropPhotoState.LoadingState.Success
                UploadResult.CompressionFailed,
                UploadResult.UploadFailed -> CropPhotoState.LoadingState.Error
            }
            this@CropProgressPhotoViewModelImpl.state.update {
                it.copy(loadingState = loadingState)
            }
        }
    }
}

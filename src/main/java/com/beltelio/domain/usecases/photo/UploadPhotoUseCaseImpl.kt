/*
 * Uploads a bitmap with its capture time through the repository on an injectable dispatcher and
 * returns the repository's UploadResult unchanged.
 */
package com.beltelio.domain.usecases.photo

import android.graphics.Bitmap
import com.beltelio.common.repositories.ProgressPhotoRepository
import com.beltelio.common.repositories.UploadResult
import com.beltelio.common.usecases.photo.UploadPhotoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.coroutines.Dispatchers

class UploadPhotoUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val repository: ProgressPhotoRepository
): UploadPhotoUseCase {

    override suspend fun invoke(
        bitmap: Bitmap,
        takenAt: Instant,
    ): UploadResult {
        // The bitmap is passed on as is, so the caller must not recycle it until this suspend call
        // returns.
        return withContext(dispatcher) {
            repository.upload(bitmap, takenAt)
        }
    }
}

/*
 * Suspend operator that takes an Android Bitmap and the kotlinx-datetime Instant it was taken at,
 * and returns an UploadResult.
 */
package com.beltelio.common.usecases.photo

import android.graphics.Bitmap
import com.beltelio.common.repositories.UploadResult
import kotlinx.datetime.Instant

interface UploadPhotoUseCase {
    suspend operator fun invoke(bitmap: Bitmap, takenAt: Instant): UploadResult
}

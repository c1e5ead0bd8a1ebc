package com.beltelio.common.usecases.foodscanner

import android.graphics.Bitmap
import com.beltelio.common.repositories.FoodScannerResult
import kotlinx.datetime.Instant

/**
 * Represents a use case for uploading a photo.
 */
fun interface FoodScannerUploadPhotoUseCase {
    /**
     * takenAt is passed along with the bitmap; the outcome comes back as FoodScannerResult.
     */
    suspend operator fun invoke(bitmap: Bitmap, takenAt: Instant): FoodScannerResult
}

/*
 * Uploads a food photo bitmap together with the instant it was taken and returns the repository's
 * FoodScannerResult.
 */
package com.beltelio.domain.usecases.foodscanner

import android.graphics.Bitmap

import com.beltelio.common.repositories.FoodScannerRepository
import com.beltelio.common.repositories.FoodScannerResult
import com.beltelio.common.usecases.foodscanner.FoodScannerUploadPhotoUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

/**
 * The dispatcher defaults to Dispatchers.IO, and a different one can be passed in through the
 * constructor.
 */
class FoodScannerUploadPhotoUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repository: FoodScannerRepository,
) : FoodScannerUploadPhotoUseCase {
    override suspend operator fun invoke(
        bitmap: Bitmap,
        takenAt: Instant,
    ): FoodScannerResult = withContext(dispatcher) {
        repository.upload(
            bitmap = bitmap,
            takenAt = takenAt,
        )
    }
}

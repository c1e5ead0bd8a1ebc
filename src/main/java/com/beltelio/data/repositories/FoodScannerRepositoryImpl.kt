/*
 * Adapts the food scanner service to domain results: get wraps one analysis fetch in a cold flow,
 * while upload turns a bitmap into form data and posts it with the capture time.
 */
package com.beltelio.data.repositories

import android.graphics.Bitmap

import com.beltelio.common.models.FoodScannerAnalysis
import com.beltelio.common.repositories.FoodScannerRepository
import com.beltelio.common.repositories.FoodScannerResult
import com.beltelio.common.transformers.toModel
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.PhotoMetadata
import com.beltelio.network.services.FoodScannerService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant

internal class FoodScannerRepositoryImpl(
    private val service: FoodScannerService
) : FoodScannerRepository {
    /**
     * Each collection makes one request and emits one mapped analysis; a failure is logged and
     * rethrown, so collectors receive it as a flow exception.
     */
    override fun get(id: String): Flow<FoodScannerAnalysis> = flow {
        when (val response = service.get(id)) {
            is NetworkResult.Success -> emit(response.value.toModel())
            is NetworkResult.Failure -> {
                Logger.e(response.networkError, "Failed to fetch food scanner result")
                throw response.networkError
            }
        }
    }

    override suspend fun upload(bitmap: Bitmap, takenAt: Instant): FoodScannerResult {
        val photoMetadata = PhotoMetadata(takenAt)
        // A null form data result ends the call as CompressionFailed before any request is sent.
        val formData = FoodScannerService.createFormData(bitmap)
            ?: return FoodScannerResult.CompressionFailed

        // Failures become UploadFailed rather than exceptions; success carries the id from the
        // response.
        return when (val confirmation = service.upload(formData, photoMetadata)) {
            is NetworkResult.Failure -> FoodScannerResult.UploadFailed
            is NetworkResult.Success -> FoodScannerResult.UploadSuccessful(confirmation.value.id)
        }
    }
}

/*
 * Uploads a food photo together with the time it was taken, and reads an analysis by string id as
 * a flow of a nullable value.
 */
package com.beltelio.common.repositories

import android.graphics.Bitmap
import com.beltelio.common.models.FoodScannerAnalysis
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface FoodScannerRepository {
    suspend fun upload(bitmap: Bitmap, takenAt: Instant): FoodScannerResult
    fun get(id: String): Flow<FoodScannerAnalysis?>
}

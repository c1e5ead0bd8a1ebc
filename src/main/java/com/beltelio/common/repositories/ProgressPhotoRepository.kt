/*
 * Uploads progress photos with the time they were taken, reads one photo by id or all of them as
 * flows, and deletes a photo by id, reporting a DeleteResult.
 */
package com.beltelio.common.repositories

import android.graphics.Bitmap
import com.beltelio.common.models.progress.ProgressPhoto
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface ProgressPhotoRepository {
    suspend fun upload(bitmap: Bitmap, takenAt: Instant): UploadResult
    fun get(id: String): Flow<ProgressPhoto?>
    fun getAll(): Flow<List<ProgressPhoto>>
    suspend fun delete(id: String): DeleteResult
}

/*
 * Serves progress photos by pairing ProgressPhotoService calls with the local ProgressPhotoDao.
 * Reads return flows driven by the DAO. A one-shot network fetch writes fresh data into the DAO,
 * which makes the DAO flow emit it again. Delete and upload act on the server first and change the
 * local store only after the remote step succeeds.
 */
package com.beltelio.data.repositories

import android.graphics.Bitmap
import com.beltelio.common.repositories.DeleteResult
import com.beltelio.common.repositories.ProgressPhotoRepository
import com.beltelio.common.repositories.UploadResult
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.database.daos.ProgressPhotoDao
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.PhotoMetadata
import com.beltelio.network.extensions.onSuccess
import com.beltelio.network.services.ProgressPhotoService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Instant

class ProgressPhotoRepositoryImpl(
    private val service: ProgressPhotoService,
    private val dao: ProgressPhotoDao,
) : ProgressPhotoRepository {

    /**
     * Emits at most one value. On failure it only logs and completes empty, so callers keep
     * whatever the DAO already holds.
     */
    private fun getFromNetwork(id: String) = flow {
        when (val r = service.get(id)) {
            is NetworkResult.Success -> emit(r.value)
            is NetworkResult.Failure -> Logger.w(r.networkError) { "Failed to load ProgressPhoto" }
        }
    }

    private fun getAllFromNetwork() = flow {
        when (val r = service.getAll()) {
            is NetworkResult.Success -> emit(r.value.progressPhotos)
            is NetworkResult.Failure -> Logger.w(r.networkError) { "Failed to load ProgressPhotoList" }
        }
    }

    // The database is the source of truth; the network flow only refreshes it.
    override fun get(id: String) = combine(
        getFromNetwork(id)
            .onEach { dao.upsert(it.toEntity()) }
            .map { true }
            .onStart { emit(false) },
        dao.get(id)
            .distinctUntilChanged()
            .map { it?.toModel() },
    ) { _, data -> data }

    /**
     * The network side emits false at start so combine can pass DAO rows through before the fetch
     * finishes. Once the fetch completes, combine keeps emitting on every DAO change.
     */
    override fun getAll() = combine(
        getAllFromNetwork()
            .map { list -> list.map { it.toEntity() } }
            .onEach {
                // Upserting before deleteExcept keeps only the server's ids. For example, a local
                // set {a,b,c} and a server list {a,d} leave {a,d}. A failed fetch emits nothing,
                // so no rows are deleted.
                dao.upsert(it)
                dao.deleteExcept(it.map { p -> p.id })
            }
            .map { true }
            .onStart { emit(false) },
        dao.getAll()
            .map { list -> list.map { it.toModel() } },
    ) { _, data -> data }

    /**
     * The local row is removed only if service.delete does not throw. Any non-NetworkError
     * throwable is wrapped so Failure always carries a NetworkError.
     */
    override suspend fun delete(id: String): DeleteResult = runCatching { service.delete(id) }
        .onSuccess { dao.delete(id) }
        .fold(
            onSuccess = { DeleteResult.Success },
            onFailure = {
                val e = when (it) {
                    is NetworkError -> it
                    else -> NetworkError("Failed to delete ProgressPhoto", it)
                }
                DeleteResult.Failure(e)
            },
        )

    override suspend fun upload(
        bitmap: Bitmap,
        takenAt: Instant,
    ): UploadResult {
        val metadata = PhotoMetadata(takenAt = takenAt)
        // A null form means encoding the bitmap failed. The method returns before any network
        // call.
        val formData = ProgressPhotoService.createFormData(bitmap)
            ?: return UploadResult.CompressionFailed
        // The returned photo is cached locally only on Success. Every other result maps to
        // UploadFailed.
        val value = service.upload(formData, metadata)
            .onSuccess { dao.upsert(it.toEntity()) }
        return when (value) {
            is NetworkResult.Success -> UploadResult.UploadSuccessful
            else -> UploadResult.UploadFailed
        }
    }
}

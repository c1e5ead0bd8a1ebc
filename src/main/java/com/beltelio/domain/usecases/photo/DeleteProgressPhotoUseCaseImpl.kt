/*
 * Deletes one progress photo through the repository on an injectable dispatcher and returns the
 * repository's DeleteResult unchanged.
 */
package com.beltelio.domain.usecases.photo

import com.beltelio.common.repositories.DeleteResult
import com.beltelio.common.repositories.ProgressPhotoRepository
import com.beltelio.common.usecases.photo.DeleteProgressPhotoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeleteProgressPhotoUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val repository: ProgressPhotoRepository
): DeleteProgressPhotoUseCase {

    override suspend fun invoke(id: String): DeleteResult {
        // Suspends the caller until delete finishes on the dispatcher; any exception thrown by
        // delete reaches the caller instead of becoming a result.
        return withContext(dispatcher) {
            repository.delete(id)
        }
    }
}

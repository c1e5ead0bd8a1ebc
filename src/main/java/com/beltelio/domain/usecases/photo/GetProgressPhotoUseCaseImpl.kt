/*
 * Exposes the repository's Flow for one progress photo, looked up by id, and moves the upstream
 * work onto an injectable dispatcher.
 */
package com.beltelio.domain.usecases.photo

import com.beltelio.common.models.progress.ProgressPhoto
import com.beltelio.common.repositories.ProgressPhotoRepository
import com.beltelio.common.usecases.photo.GetProgressPhotoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GetProgressPhotoUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val repository: ProgressPhotoRepository
): GetProgressPhotoUseCase {

    override fun invoke(id: String): Flow<ProgressPhoto?> {
        // flowOn changes only the context of the upstream repository flow, so collectors still
        // receive each item in their own context.
        return repository.get(id).flowOn(dispatcher)
    }
}

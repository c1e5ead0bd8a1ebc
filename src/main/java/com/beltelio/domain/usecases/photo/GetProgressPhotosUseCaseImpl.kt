/*
 * Exposes the repository's Flow of all progress photos and shifts upstream emission onto an
 * injectable dispatcher that defaults to Dispatchers.Default.
 */
package com.beltelio.domain.usecases.photo

import com.beltelio.common.models.progress.ProgressPhoto
import com.beltelio.common.repositories.ProgressPhotoRepository
import com.beltelio.common.usecases.photo.GetProgressPhotosUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GetProgressPhotosUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val repository: ProgressPhotoRepository
): GetProgressPhotosUseCase {

    override fun invoke(): Flow<List<ProgressPhoto>> {
        // Each emission is a whole List, and flowOn leaves the collector's own context unchanged.
        return repository.getAll().flowOn(dispatcher)
    }
}

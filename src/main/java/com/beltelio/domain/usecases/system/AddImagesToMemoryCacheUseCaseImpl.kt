/*
 * Warms the in-memory image cache by passing the whole URL list to a Coil helper, after switching
 * to the injected dispatcher so the caller's thread does not do the work.
 */
package com.beltelio.domain.usecases.system

import android.content.Context
import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.compose.misc.Coil
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class AddImagesToMemoryCacheUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : AddImagesToCacheUseCase {

    override suspend fun invoke(imageUrls: List<String>) {
        withContext(dispatcher) {
            Coil.addImagesToMemoryCache(context, imageUrls)
        }
    }
}

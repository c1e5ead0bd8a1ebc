/*
 * Declares a non-suspending callable contract returning a Flow of lists whose String entries may
 * be null.
 */
package com.beltelio.common.usecases.search

import kotlinx.coroutines.flow.Flow

interface GetSearchHistoryUseCase {
    operator fun invoke(): Flow<List<String?>>
}

/*
 * Returns popular workout search queries by a direct call to the injected SearchRepository, which
 * alone decides their content.
 */
package com.beltelio.domain.usecases.search

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.common.usecases.search.GetPopularSearchQueriesUseCase

internal class GetPopularWorkoutSearchQueriesUseCaseImpl(
    private val repository: SearchRepository
) : GetPopularSearchQueriesUseCase {
    override suspend fun invoke() = repository.getPopular()
}

/*
 * Exposes recipe search history from the injected SearchRepository. The call is not suspending and
 * adds no transformation.
 */
package com.beltelio.domain.usecases.search

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.common.usecases.search.GetSearchHistoryUseCase

internal class GetRecipeSearchHistoryUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetSearchHistoryUseCase {
    override fun invoke() = searchRepository.getHistory()
}

/*
 * Fetches program search suggestions by passing the query unchanged to getSuggestions. Blank or
 * empty queries are not checked here.
 */
package com.beltelio.domain.usecases.search

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.common.usecases.search.GetSearchSuggestionsUseCase

internal class GetProgramSearchSuggestionsUseCaseImpl(
    private val repository: SearchRepository
) : GetSearchSuggestionsUseCase {
    override suspend fun invoke(query: String) = repository.getSuggestions(query)
}

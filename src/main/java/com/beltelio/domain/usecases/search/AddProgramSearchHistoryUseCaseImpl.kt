/*
 * Adds a program search query to history by passing it unchanged to the injected SearchRepository,
 * with no trimming or filtering.
 */
package com.beltelio.domain.usecases.search

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.common.usecases.search.AddSearchHistoryUseCase

internal class AddProgramSearchHistoryUseCaseImpl(
    private val repository: SearchRepository
) : AddSearchHistoryUseCase {
    override suspend fun invoke(query: String) = repository.addToHistory(query)
}

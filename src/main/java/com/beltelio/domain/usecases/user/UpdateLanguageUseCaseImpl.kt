/*
 * Changes the app language, then discards state tied to the previous language. The repository
 * update runs first. Next, the active filters, program sorting, challenges cache and statistics
 * cache are cleared. Finally both tokens are overwritten with empty strings. Every step runs in
 * order on the injected dispatcher.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.store.SortingStore
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase
import com.beltelio.common.usecases.user.UpdateLanguageUseCase
import com.beltelio.network.tokens.TokenProvider
import com.beltelio.presentation.entities.LanguageEnum

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateLanguageUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val tokenProvider: TokenProvider,
    private val userRepository: UserRepository,
    private val clearProgramFilters: ClearActiveFiltersUseCase,
    private val programSortingStore: SortingStore,
    private val challengesRepository: ChallengesRepository,
    private val statisticsRepository: StatisticsRepository
) : UpdateLanguageUseCase {

    override suspend operator fun invoke(languageEnum: LanguageEnum) {
        // Switching to the injected dispatcher moves the whole sequence off the caller's context,
        // while the caller still suspends until every step ends.
        withContext(dispatcher) {
            // If updateLanguage throws, none of the clearing steps below run.
            userRepository.updateLanguage(languageEnum)
            // Drop language-dependent cached state and reset the tokens
            clearProgramFilters()
            programSortingStore.clear()
            challengesRepository.clear()
            statisticsRepository.clear()
            tokenProvider.updateTokens("", "")
        }
    }
}

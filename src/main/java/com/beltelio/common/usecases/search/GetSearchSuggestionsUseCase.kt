/*
 * Declares a suspending callable contract mapping one non-null query String to a List of Strings.
 */
package com.beltelio.common.usecases.search

interface GetSearchSuggestionsUseCase {
    suspend operator fun invoke(query: String): List<String>
}

/*
 * Declares a suspending callable contract that takes no arguments and returns a List of Strings.
 */
package com.beltelio.common.usecases.search

interface GetPopularSearchQueriesUseCase {
    suspend operator fun invoke(): List<String>
}

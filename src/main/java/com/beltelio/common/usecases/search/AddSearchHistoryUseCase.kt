/*
 * Declares a suspending callable contract that accepts one non-null query String and returns
 * nothing.
 */
package com.beltelio.common.usecases.search

interface AddSearchHistoryUseCase {
    suspend operator fun invoke(query: String)
}

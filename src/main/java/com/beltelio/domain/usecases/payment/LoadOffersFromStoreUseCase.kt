/*
 * Store-neutral contract that turns article ids into the store's detail objects.
 */
package com.beltelio.domain.usecases.payment

interface LoadOffersFromStoreUseCase<T> {
    suspend operator fun invoke(articles: List<String>): List<T>
}

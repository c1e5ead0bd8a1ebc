/*
 * Contract for reading the country code from the store's billing configuration.
 */
package com.beltelio.domain.usecases.payment

interface GetCountryCodeFromStoreUseCase {
    suspend operator fun invoke(): String?
}

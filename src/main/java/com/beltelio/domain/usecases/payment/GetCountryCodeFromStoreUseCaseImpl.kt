/*
 * Returns the country code from the store billing configuration, narrowing the interface's
 * nullable result to a non-null String.
 */
package com.beltelio.domain.usecases.payment

import com.beltelio.data.repositories.GoogleProductRepositoryImpl

class GetCountryCodeFromStoreUseCaseImpl(
    private val googleRepository: GoogleProductRepositoryImpl
) : GetCountryCodeFromStoreUseCase {

    override suspend operator fun invoke(): String {
        return googleRepository.getBillingConfig().countryCode
    }
}

/*
 * Stores the user's vital-data consent flag through the user repository's consent update.
 */
package com.beltelio.domain.usecases.metrics

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.metrics.SetVitalDataStoreAgreementUseCase

internal class SetVitalDataStoreAgreementUseCaseImpl(
    val userRepository: UserRepository,
) : SetVitalDataStoreAgreementUseCase {
    /**
     * Suspends until the update returns; errors reach the caller.
     */
    override suspend operator fun invoke(isAllowed: Boolean) {
        userRepository.updateDataConsent(isAllowed)
    }
}

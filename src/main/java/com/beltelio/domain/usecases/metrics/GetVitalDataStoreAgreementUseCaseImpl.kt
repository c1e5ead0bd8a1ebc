/*
 * Supplies the user's vital-data consent as a Flow of Booleans taken straight from the user
 * repository.
 */
package com.beltelio.domain.usecases.metrics

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.metrics.GetVitalDataStoreAgreementUseCase
import kotlinx.coroutines.flow.Flow

internal class GetVitalDataStoreAgreementUseCaseImpl(
    val userRepository: UserRepository,
) : GetVitalDataStoreAgreementUseCase {
    /**
     * No mapping or default value is added here.
     */
    override operator fun invoke(): Flow<Boolean> = userRepository.getVitalConsent()
}

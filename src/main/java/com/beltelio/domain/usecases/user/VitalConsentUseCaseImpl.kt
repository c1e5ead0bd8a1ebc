/*
 * Records whether the user consents to vital data, optionally with a weight measurement, by
 * forwarding both to the user repository.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.VitalConsentUseCase

class VitalConsentUseCaseImpl(
    private val userRepository: UserRepository
) : VitalConsentUseCase {

    /**
     * weightVital may be null and is passed through unchanged.
     */
    override suspend operator fun invoke(consentGiven: Boolean, weightVital: VitalMeasurement.Weight?) {
        userRepository.updateVitalConsent(consentGiven, weightVital)
    }
}

/*
 * Marks a challenge as ignored by passing its id straight to the user settings repository; the
 * call is synchronous and returns nothing.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.usecases.today.IgnoreCompletedChallengeUseCase
import com.beltelio.domain.repositories.UserSettingsRepository

class IgnoreCompletedChallengeUseCaseImpl(
    private val userSettingsRepository: UserSettingsRepository,
) : IgnoreCompletedChallengeUseCase {

    override fun invoke(challengeId: String) {
        userSettingsRepository.addIgnoredChallengeId(challengeId)
    }
}

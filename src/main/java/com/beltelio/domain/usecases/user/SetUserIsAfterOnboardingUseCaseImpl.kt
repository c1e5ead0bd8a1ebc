/*
 * Writes the after-onboarding flag into user settings; unlike the repository-backed use cases
 * here, the call does not suspend.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetUserIsAfterOnboardingUseCase
import com.beltelio.data.preferences.UserSettings

class SetUserIsAfterOnboardingUseCaseImpl(
    private val userSettings: UserSettings
) : SetUserIsAfterOnboardingUseCase {

    /**
     * Passing false clears the flag again.
     */
    override operator fun invoke(isAfterOnboarding: Boolean) {
        userSettings.isAfterOnboarding = isAfterOnboarding
    }
}

/*
 * Declares a non-suspending setter that takes the is-after-onboarding flag as a Boolean.
 */
package com.beltelio.common.usecases.user

interface SetUserIsAfterOnboardingUseCase {
    operator fun invoke(isAfterOnboarding: Boolean)
}

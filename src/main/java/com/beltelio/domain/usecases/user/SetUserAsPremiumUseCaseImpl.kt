/*
 * Marks the current user as premium by handing the call straight to the user repository,
 * suspending until it finishes.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.SetUserAsPremiumUseCase

class SetUserAsPremiumUseCaseImpl(
    private val userRepository: UserRepository
) : SetUserAsPremiumUseCase {

    override suspend operator fun invoke() {
        userRepository.setUserAsPremium()
    }
}

/*
 * Asks the repository to restore account data and hands its Boolean result straight back to the
 * caller while suspending.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.RestoreAccountUseCase

class RestoreAccountUseCaseImpl(
    private val userRepository: UserRepository
) : RestoreAccountUseCase {

    override suspend operator fun invoke(): Boolean {
        return userRepository.restoreAccountData()
    }
}

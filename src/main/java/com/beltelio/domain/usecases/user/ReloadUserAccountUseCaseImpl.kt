/*
 * Delegates a reload of the user account to the repository and suspends until it finishes; the
 * call returns Unit.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase

class ReloadUserAccountUseCaseImpl(
    private val userRepository: UserRepository
) : ReloadUserAccountUseCase {

    override suspend operator fun invoke() {
        return userRepository.reloadUserAccount()
    }
}

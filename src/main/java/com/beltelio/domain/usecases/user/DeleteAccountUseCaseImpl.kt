/*
 * Deletes the user's account data through UserRepository and passes the repository's Boolean
 * result back to the caller unchanged.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.DeleteAccountUseCase

class DeleteAccountUseCaseImpl(
    private val userRepository: UserRepository
) : DeleteAccountUseCase {
    override suspend operator fun invoke(): Boolean =
        userRepository.deleteAccountData()
}

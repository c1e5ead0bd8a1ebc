/*
 * Implements the password change by passing the username, code and new password to the injected
 * AuthRepository unchanged.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.domain.repositories.AuthRepository

class ChangePasswordUseCaseImpl(
    private val authRepository: AuthRepository
) : ChangePasswordUseCase {

    /**
     * Any error raised by the repository reaches the caller unchanged.
     */
    @Throws(SSOException::class)
    override suspend fun invoke(username: String, code: String, newPassword: String) =
        authRepository.changePassword(username, code, newPassword)
}

/*
 * Forwards a username to the auth repository's password reset, and returns nothing.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.domain.repositories.AuthRepository

/**
 * Implementation of [ResetPasswordUseCase]
 */
class ResetPasswordUseCaseImpl(
  private val authRepository: AuthRepository
) : ResetPasswordUseCase {

  @Throws(SSOException::class)
  override suspend fun invoke(username: String) {
    // Exceptions from the repository are not caught here, so the caller sees them.
    authRepository.resetPassword(username)
  }
}

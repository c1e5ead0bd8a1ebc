/*
 * Registers a new account, then signs in through the injected login use case and returns the User
 * that the login produces.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User
import com.beltelio.domain.repositories.AuthRepository

/**
 * Implementation of [RegisterAndLoginUseCase]
 */
class RegisterAndLoginUseCaseImpl(
  private val authRepository: AuthRepository,
  private val loginUseCase: LoginUseCase
) : RegisterAndLoginUseCase {

  /**
   * Order matters: login runs only after register returns normally, so if register throws, no
   * login is tried and the exception reaches the caller.
   */
  @Throws(SSOException::class)
  override suspend fun invoke(username: String, password: String): User {
    // Register the user first
    authRepository.register(username, password)
    // Then log them in
    return loginUseCase(username, password)
  }
}

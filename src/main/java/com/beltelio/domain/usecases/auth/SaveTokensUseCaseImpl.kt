/*
 * Stores three token strings by handing them to the auth repository in one call.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.domain.repositories.AuthRepository

/**
 * Implementation of [SaveTokensUseCase]
 */
class SaveTokensUseCaseImpl(
  private val authRepository: AuthRepository
) : SaveTokensUseCase {

  override suspend fun invoke(accessToken: String, idToken: String, refreshToken: String) {
    // All three are plain Strings, so passing them in the wrong order would still compile.
    authRepository.saveTokens(accessToken, idToken, refreshToken)
  }
}

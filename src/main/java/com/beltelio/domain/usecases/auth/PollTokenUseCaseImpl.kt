/*
 * Passes a token URL straight to the auth repository's poll call and returns its Boolean result
 * unchanged.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.domain.repositories.AuthRepository

/**
 * Implementation of [PollTokenUseCase]
 */
class PollTokenUseCaseImpl(
  private val authRepository: AuthRepository
) : PollTokenUseCase {

  @Throws(NetworkError::class)
  override suspend fun invoke(tokenUrl: String): Boolean {
    // A NetworkError from the repository is not caught here and reaches the caller.
    return authRepository.pollTokenUri(tokenUrl)
  }
}

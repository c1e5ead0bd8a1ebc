package com.beltelio.domain.usecases.auth

/**
 * Use case: Save tokens
 */
interface SaveTokensUseCase {
  /**
   * All three tokens are required, and they are saved together in one call.
   */
  suspend operator fun invoke(accessToken: String, idToken: String, refreshToken: String)
}

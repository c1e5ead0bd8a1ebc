/*
 * Signs in with a Google ID token through the auth repository, then returns the User read from the
 * user repository.
 */
package com.beltelio.domain.usecases.auth

import kotlinx.coroutines.flow.first
import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User
import com.beltelio.common.repositories.UserRepository
import com.beltelio.domain.repositories.AuthRepository

/**
 * Implementation of [SignInWithGoogleUseCase]
 */
class SignInWithGoogleUseCaseImpl(
  private val authRepository: AuthRepository,
  private val userRepository: UserRepository
) : SignInWithGoogleUseCase {

  /**
   * The sign-in must finish before the fetch. first() suspends until the user flow emits once and
   * then stops collecting, and it throws if the flow completes without emitting.
   */
  @Throws(SSOException::class)
  override suspend fun invoke(googleIdToken: String): User {
    // Sign in with Google
    authRepository.signInWithGoogle(googleIdToken)
    // Fetch the user
    return userRepository.fetchUser().first()
  }
}

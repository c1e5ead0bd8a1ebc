package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User

/**
 * Use case: Sign in with Google
 */
interface SignInWithGoogleUseCase {
  /**
   * Sign-in and the user fetch both run inside this one call before a User is returned.
   */
  @Throws(SSOException::class)
  suspend operator fun invoke(googleIdToken: String): User
}

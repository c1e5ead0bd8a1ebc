package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User

/**
 * Use case: Register and login a new user
 */
interface RegisterAndLoginUseCase {
  /**
   * Registration and login both run inside this one call, so an SSOException may come from either
   * step.
   */
  @Throws(SSOException::class)
  suspend operator fun invoke(username: String, password: String): User
}

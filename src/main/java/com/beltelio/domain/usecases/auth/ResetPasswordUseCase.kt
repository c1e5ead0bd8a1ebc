package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException

/**
 * Use case: Reset user password
 */
interface ResetPasswordUseCase {
  /**
   * There is no return value, so success is signalled only by returning without an exception.
   */
  @Throws(SSOException::class)
  suspend operator fun invoke(username: String)
}

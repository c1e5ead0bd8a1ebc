/*
 * Requests a password reset for the email through the repository's REST service. The outcome comes
 * back as a LoadStatus rather than as a thrown exception.
 */
package com.beltelio.data.repositories

import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.logger.Logger

import beltelio.rest.dto.v1.token.ResetPasswordTokenV1Dto

import kotlinx.coroutines.CoroutineScope

class ResetPasswordAction constructor(
  private val email: String,
  private val impl: UserRepositoryImpl
) : suspend (CoroutineScope) -> LoadStatus<Unit> {

  override suspend fun invoke(scope: CoroutineScope): LoadStatus<Unit> {
    val token = ResetPasswordTokenV1Dto.Builder()
      .withUsername(email)
      .build()
    // Any Throwable raised while sending the request or converting its response is logged. It is
    // then returned as an Error status built from that exception.
    return try {
      impl.restService
        .resetPassword(token!!)
        .asLoadStatus()
    } catch (e: Throwable) {
      Logger.e(e, "Password reset failed")
      LoadStatus.Error(e.toErrorDto())
    }
  }
}

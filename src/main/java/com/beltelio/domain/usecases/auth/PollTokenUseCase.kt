package com.beltelio.domain.usecases.auth

import com.beltelio.core.networkerrors.NetworkError

/**
 * Use case: Poll for token
 */
interface PollTokenUseCase {
  @Throws(NetworkError::class)
  suspend operator fun invoke(tokenUrl: String): Boolean
}

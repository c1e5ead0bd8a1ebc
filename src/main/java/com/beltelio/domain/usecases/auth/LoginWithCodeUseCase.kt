/*
 * Contract for exchanging a code string for a LoginWithCodeResult from a coroutine.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.LoginWithCodeResult

interface LoginWithCodeUseCase {
    suspend operator fun invoke(code: String): LoginWithCodeResult
}

/*
 * Contract for requesting a CodeLogin, where isSignUp selects the sign-up request.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.CodeLogin

interface GetCodeLoginUseCase {
    suspend operator fun invoke(isSignUp: Boolean): CodeLogin
}

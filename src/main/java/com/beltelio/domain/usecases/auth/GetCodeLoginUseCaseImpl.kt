/*
 * Picks the repository call by the flag: true requests a sign-up code login, false a regular one,
 * and either CodeLogin is returned unchanged.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.domain.repositories.AuthRepository

class GetCodeLoginUseCaseImpl(
    private val authRepository: AuthRepository,
) : GetCodeLoginUseCase {

    override suspend fun invoke(isSignUp: Boolean) =
        if (isSignUp) authRepository.requestSignUpCodeLogin() else authRepository.requestCodeLogin()
}

/*
 * Forwards the code unchanged to AuthRepository.loginWithCode and returns its result; an empty or
 * malformed code is not checked here.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.domain.repositories.AuthRepository

class LoginWithCodeUseCaseImpl(
    private val authRepository: AuthRepository,
) : LoginWithCodeUseCase {

    override suspend operator fun invoke(code: String) =
        authRepository.loginWithCode(code)
}

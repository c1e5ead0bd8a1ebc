/*
 * Entry point for logging out, implemented by LogoutUseCaseImpl.
 */
package com.beltelio.domain.usecases.auth

interface LogoutUseCase {
    suspend operator fun invoke()
}

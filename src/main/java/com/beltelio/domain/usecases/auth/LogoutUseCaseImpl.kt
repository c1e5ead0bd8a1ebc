/*
 * Runs the device-specific cleanup before the shared logout cleanup, and the caller supplies both
 * as CleanUpUseCase instances.
 */
package com.beltelio.domain.usecases.auth

import kotlinx.coroutines.CoroutineDispatcher

class LogoutUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val logoutCleanUpUseCase: CleanUpUseCase,
    private val deviceSpecificCleanUpUseCase: CleanUpUseCase
) : LogoutUseCase {

    override suspend operator fun invoke() {
        deviceSpecificCleanUpUseCase.invoke()
        logoutCleanUpUseCase.invoke()
    }
}

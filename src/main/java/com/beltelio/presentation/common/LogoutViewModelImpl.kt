/*
 * Implements logout by invoking the injected use case, suspending until it returns.
 */
package com.beltelio.presentation.common

import com.beltelio.domain.usecases.auth.LogoutUseCase

class LogoutViewModelImpl(
    private val logoutUseCase: LogoutUseCase
) : LogoutViewModel() {

    override suspend fun logout() {
        logoutUseCase.invoke()
    }
}

/*
 * Clears the stored deep link when a TV device logs out.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.presentation.entities.DeepLink

class LogoutCleanUpUseCaseTvImpl(
    private val deepLink: DeepLink
) : CleanUpUseCase {

    override suspend operator fun invoke() {
        deepLink.clear()
    }
}

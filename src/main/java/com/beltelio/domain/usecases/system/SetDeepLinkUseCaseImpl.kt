/*
 * Stores a deep link in the repository without launching anything, unlike OpenDeepLinkUseCaseImpl,
 * which also starts an intent.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.repositories.DeepLinkRepository
import com.beltelio.common.usecases.system.SetDeepLinkUseCase

class SetDeepLinkUseCaseImpl(
    private val deepLinkRepository: DeepLinkRepository
) : SetDeepLinkUseCase {

    override operator fun invoke(deepLink: String) {
        deepLinkRepository.set(deepLink)
    }

}

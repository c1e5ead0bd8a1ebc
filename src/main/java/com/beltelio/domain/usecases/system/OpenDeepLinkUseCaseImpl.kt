/*
 * Records a deep link, then launches the injected intent.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.repositories.DeepLinkRepository
import com.beltelio.common.usecases.system.OpenDeepLinkUseCase

class OpenDeepLinkUseCaseImpl(
    private val deepLinkRepository: DeepLinkRepository,
    private val startDeepLinkIntent: () -> Unit
) : OpenDeepLinkUseCase {

    override fun invoke(deepLinkUrl: String) {
        // Stored before launch, so the repository already holds the URL when the intent starts.
        deepLinkRepository.set(deepLinkUrl)
        startDeepLinkIntent()
    }

}

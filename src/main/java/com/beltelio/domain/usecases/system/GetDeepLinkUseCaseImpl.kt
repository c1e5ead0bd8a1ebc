/*
 * Returns the stored deep link straight from the repository; a null from the repository means no
 * link is returned.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.repositories.DeepLinkRepository
import com.beltelio.common.usecases.system.GetDeepLinkUseCase

class GetDeepLinkUseCaseImpl(
    private val deepLinkRepository: DeepLinkRepository
) : GetDeepLinkUseCase {

    override operator fun invoke(): String? {
        return deepLinkRepository.get()
    }
}

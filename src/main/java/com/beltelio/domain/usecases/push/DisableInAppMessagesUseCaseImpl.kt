/*
 * Turns in-app messages off by delegating to PushService.disableInAppMessages; the call is
 * synchronous and returns nothing.
 */
package com.beltelio.domain.usecases.push

import com.beltelio.common.platform.PushService
import com.beltelio.common.usecases.push.DisableInAppMessagesUseCase

class DisableInAppMessagesUseCaseImpl(
    private val pushService: PushService
) : DisableInAppMessagesUseCase {

    override operator fun invoke() {
        pushService.disableInAppMessages()
    }
}

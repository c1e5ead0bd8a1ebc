/*
 * Turns in-app messages on by delegating to PushService.enableInAppMessages; the call is
 * synchronous and returns nothing.
 */
package com.beltelio.domain.usecases.push

import com.beltelio.common.platform.PushService
import com.beltelio.common.usecases.push.EnableInAppMessagesUseCase

class EnableInAppMessagesUseCaseImpl(
    private val pushService: PushService
) : EnableInAppMessagesUseCase {

    override operator fun invoke() {
        pushService.enableInAppMessages()
    }
}

/*
 * Turns push notifications off for the current user. It converts the account's user to a model,
 * unregisters it from the push service and then clears the push-enabled setting.
 */
package com.beltelio.domain.usecases.push

import com.beltelio.common.models.User
import com.beltelio.common.platform.PushService
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.push.DisablePushNotificationsUseCase
import com.beltelio.data.preferences.UserSettings
import com.beltelio.presentation.common.user.AccountManager

class DisablePushNotificationsUseCaseImpl(
    private val accountManager: AccountManager,
    private val userSettings: UserSettings,
    private val pushService: PushService
) : DisablePushNotificationsUseCase {
    override suspend operator fun invoke() {
        // With no user held by the account manager nothing happens, so the setting is left
        // unchanged.
        accountManager.user?.run {
            pushService.unregister(this.toModel(User.AccessScope.Premium, false, false))
            userSettings.isPushEnabled = false
        }
    }
}

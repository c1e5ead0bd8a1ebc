/*
 * Turns push notifications on only for a logged-in account whose user has a username that is
 * neither null nor blank. That user is converted to a model and registered with the push service,
 * and then the push-enabled setting is set to true.
 */
package com.beltelio.domain.usecases.push

import com.beltelio.common.models.User
import com.beltelio.common.platform.PushService
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.push.EnablePushNotificationsUseCase
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.data.preferences.UserSettings
import com.beltelio.presentation.common.user.AccountManager

class EnablePushNotificationsUseCaseImpl(
    private val accountManager: AccountManager,
    private val userSettings: UserSettings,
    private val pushService: PushService
) : EnablePushNotificationsUseCase {
    override suspend operator fun invoke() {
        // Returns early when not logged in, before the user is read.
        if (!accountManager.isLoggedIn()) {
            return
        }
        // A missing user or a null or blank username also skips registration and leaves the
        // setting untouched.
        accountManager.user
            ?.takeIf { it.username.isNeitherNullNorBlank }
            ?.run {
                pushService.register(this.toModel(User.AccessScope.Premium, false, false))
                userSettings.isPushEnabled = true
            }
    }
}

/*
 * Registers the current account for push notifications, but only when the account manager reports
 * a login and the stored user has a username that is neither null nor blank.
 */
package com.beltelio.domain.usecases.notifications

import com.beltelio.common.models.User
import com.beltelio.common.platform.NotificationService
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.notifications.EnablePushNotificationsUseCase
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.common.user.AccountManager

class EnablePushNotificationsUseCaseImpl(
    private val accountManager: AccountManager,
    private val notificationService: NotificationService
) : EnablePushNotificationsUseCase {

    override suspend fun invoke() {
        // Both guards return without error, so a caller cannot tell that registration was skipped.
        if (!accountManager.isLoggedIn()) return
        val user = accountManager.user?.takeIf { it.username.isNeitherNullNorBlank } ?: return

        notificationService.register(
            user = user.toModel(User.AccessScope.Premium, false, false)
        )
    }
}

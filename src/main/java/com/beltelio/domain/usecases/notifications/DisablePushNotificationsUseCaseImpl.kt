/*
 * Unregisters the stored account user from push notifications by converting it to a User model and
 * passing that to the notification service.
 */
package com.beltelio.domain.usecases.notifications

import com.beltelio.common.models.User
import com.beltelio.common.platform.NotificationService
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.notifications.DisablePushNotificationsUseCase
import com.beltelio.presentation.common.user.AccountManager

class DisablePushNotificationsUseCaseImpl(
    private val accountManager: AccountManager,
    private val notificationService: NotificationService
) : DisablePushNotificationsUseCase {
    override suspend fun invoke() {
        // Without a stored user there is nothing to unregister, so the call ends silently.
        val userDto = accountManager.user ?: return
        // The access scope is fixed to Premium and both flags are false, whatever the stored user
        // holds.
        val user = userDto.toModel(
            User.AccessScope.Premium,
            false,
            false
        )
        notificationService.unregister(user = user)
    }
}

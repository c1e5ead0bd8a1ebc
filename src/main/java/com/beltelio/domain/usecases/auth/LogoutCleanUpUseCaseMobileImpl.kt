/*
 * Runs the mobile-only logout steps: a remote logout, then clearing credentials, push
 * notifications, the reminder and downloaded videos.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.push.DisablePushNotificationsUseCase
import com.beltelio.common.usecases.reminder.SetReminderUseCase
import com.beltelio.common.usecases.system.ClearCredentialsUseCase
import com.beltelio.domain.repositories.AuthRepository
import com.beltelio.logger.Logger

class LogoutCleanUpUseCaseMobileImpl(
    private val authRepository: AuthRepository,
    private val setReminder: SetReminderUseCase,
    private val clearCredentials: ClearCredentialsUseCase,
    private val videoDownloadRepository: VideoDownloadRepository,
    private val disablePushNotifications: DisablePushNotificationsUseCase
) : CleanUpUseCase {

    override suspend operator fun invoke() {
        // A remote logout failure is logged and ignored so the local cleanup still runs, but
        // exceptions from the later calls are not caught.
        try {
            authRepository.logout()
        } catch (ex: Throwable) {
            Logger.e(ex, "Logout failed")
        }
        clearCredentials.invoke()
        disablePushNotifications.invoke()
        setReminder.invoke(null)
        videoDownloadRepository.removeAllDownloads()
    }
}

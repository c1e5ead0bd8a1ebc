/*
 * Saves the mobile-data preference, then calls the use case that stops all requirements and starts
 * the download service, suspending until that call returns.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetMobileDataUsageUseCase
import com.beltelio.common.usecases.workouts.download.StopAllRequirementsAndStartDownloadServiceUseCase
import com.beltelio.data.preferences.UserSettings

class SetMobileDataUsageUseCaseImpl(
    private val stopAllRequirementsAndStartDownloadServiceUseCase: StopAllRequirementsAndStartDownloadServiceUseCase,
    private val userSettings: UserSettings
) : SetMobileDataUsageUseCase {

    override suspend operator fun invoke(isEnabled: Boolean) {
        // The setting is written before that call, so anything that reads UserSettings while the
        // download service starts sees the new value.
        userSettings.isMobileDataEnabled = isEnabled
        stopAllRequirementsAndStartDownloadServiceUseCase()
    }
}

/*
 * Stores the user's tracking opt-out in the doNotTrack setting, the same flag
 * IsTrackingDisabledUseCaseImpl reads back.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetTrackingDisabledUseCase
import com.beltelio.data.preferences.UserSettings

class SetTrackingDisabledUseCaseImpl(
    private val userSettings: UserSettings
) : SetTrackingDisabledUseCase {

    override operator fun invoke(isTrackingDisabled: Boolean) {
        userSettings.doNotTrack = isTrackingDisabled
    }
}

/*
 * Reports whether the user opted out of tracking by returning the doNotTrack flag from user
 * settings unchanged.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.IsTrackingDisabledUseCase
import com.beltelio.data.preferences.UserSettings

class IsTrackingDisabledUseCaseImpl(
    private val userSettings: UserSettings
) : IsTrackingDisabledUseCase {

    override fun invoke(): Boolean {
        return userSettings.doNotTrack
    }
}

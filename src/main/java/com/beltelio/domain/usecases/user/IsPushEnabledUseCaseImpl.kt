/*
 * Reads whether push notifications are enabled straight from user settings, with no caching or
 * transformation.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.IsPushEnabledUseCase
import com.beltelio.data.preferences.UserSettings

class IsPushEnabledUseCaseImpl(
    private val userSettings: UserSettings
) : IsPushEnabledUseCase {

    override operator fun invoke(): Boolean {
        return userSettings.isPushEnabled
    }
}

/*
 * Reads the conversion-completed flag from user settings, returning whatever the matching set use
 * case last stored there.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.VerifyUserHasSeenConversionCompletedUseCase
import com.beltelio.data.preferences.UserSettings

class VerifyUserHasSeenConversionCompletedUseCaseImpl(
    private val userSettings: UserSettings
) : VerifyUserHasSeenConversionCompletedUseCase {

    override operator fun invoke(): Boolean = userSettings.hasSeenConversionCompleted
}

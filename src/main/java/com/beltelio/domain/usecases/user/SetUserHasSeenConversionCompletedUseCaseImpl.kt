/*
 * Stores the conversion-completed seen flag in user settings, where the verify use case in this
 * package reads it back.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetUserHasSeenConversionCompletedUseCase
import com.beltelio.data.preferences.UserSettings

class SetUserHasSeenConversionCompletedUseCaseImpl(
    private val userSettings: UserSettings
) : SetUserHasSeenConversionCompletedUseCase {

    override operator fun invoke(hasSeenConversionCompleted: Boolean) {
        userSettings.hasSeenConversionCompleted = hasSeenConversionCompleted
    }
}

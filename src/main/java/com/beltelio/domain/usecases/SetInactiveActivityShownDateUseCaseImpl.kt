/*
 * Writes the given instant to the inactiveActivityShownDate property of UserSettings; no check or
 * conversion happens here, so any Instant is passed through.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.SetInactiveActivityShownDateUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.datetime.Instant

class SetInactiveActivityShownDateUseCaseImpl constructor(
    private val userSettings: UserSettings,
) : SetInactiveActivityShownDateUseCase {

    override fun invoke(shownDate: Instant) {
        userSettings.inactiveActivityShownDate = shownDate
    }
}

/*
 * Reads the stored inactive activity shown date from user settings and returns it directly as an
 * Instant; nothing is cached here.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.GetInactiveActivityShownDateUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.datetime.Instant

public class GetInactiveActivityShownDateUseCaseImpl(
    private val userSettings: UserSettings
): GetInactiveActivityShownDateUseCase {
    override operator fun invoke(): Instant {
        return userSettings.inactiveActivityShownDate
    }
}

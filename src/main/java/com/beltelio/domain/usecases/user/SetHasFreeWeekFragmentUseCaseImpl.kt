/*
 * Saves whether the free-week fragment should be shown by writing the flag to the
 * shouldShowFreeWeekFragment setting without further checks.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetHasFreeWeekFragmentUseCase
import com.beltelio.data.preferences.UserSettings

class SetHasFreeWeekFragmentUseCaseImpl(
    private val userSettings: UserSettings
) : SetHasFreeWeekFragmentUseCase {

    override operator fun invoke(hasFreeWeekFragment: Boolean) {
        userSettings.shouldShowFreeWeekFragment = hasFreeWeekFragment
    }
}

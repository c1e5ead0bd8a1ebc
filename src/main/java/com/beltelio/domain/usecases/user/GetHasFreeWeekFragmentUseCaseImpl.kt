/*
 * Reports whether the free week fragment should be shown by returning the
 * shouldShowFreeWeekFragment flag from UserSettings on each call.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.GetHasFreeWeekFragmentUseCase
import com.beltelio.data.preferences.UserSettings

class GetHasFreeWeekFragmentUseCaseImpl(
    private val userSettings: UserSettings
) : GetHasFreeWeekFragmentUseCase {
    override operator fun invoke(): Boolean =
        userSettings.shouldShowFreeWeekFragment
}

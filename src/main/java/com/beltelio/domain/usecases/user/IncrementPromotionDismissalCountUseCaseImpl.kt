/*
 * Records one more promotion dismissal in user settings, stamped with the current time from the
 * injected clock, which a test can replace with a fixed one.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.IncrementPromotionDismissalCountUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.datetime.Clock

class IncrementPromotionDismissalCountUseCaseImpl(
    private val userSettings: UserSettings,
    private val clock: Clock = Clock.System
) : IncrementPromotionDismissalCountUseCase {

    override operator fun invoke() {
        userSettings.incrementPromotionDismissalCount(clock.now())
    }
}

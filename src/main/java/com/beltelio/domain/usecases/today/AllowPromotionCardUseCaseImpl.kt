/*
 * Removes the given card id from the dismissed records in UserSettings, the records that
 * DismissPromotionCardUseCaseImpl writes with addPromotionalCardDismissed.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.usecases.today.AllowPromotionCardUseCase
import com.beltelio.data.preferences.UserSettings

class AllowPromotionCardUseCaseImpl(private val userSettings: UserSettings) : AllowPromotionCardUseCase {
    override fun invoke(id: Int) {
        userSettings.removePromotionalCardDismissed(id)
    }
}

/*
 * Records a promotional card id as dismissed by handing it straight to UserSettings, with no
 * checks and no return value.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.AddPromotionalCardDismissedUseCase
import com.beltelio.data.preferences.UserSettings

class AddPromotionalCardDismissedUseCaseImpl(
    private val userSettings: UserSettings
) : AddPromotionalCardDismissedUseCase {
    override fun invoke(id: Int) {
        userSettings.addPromotionalCardDismissed(id)
    }
}

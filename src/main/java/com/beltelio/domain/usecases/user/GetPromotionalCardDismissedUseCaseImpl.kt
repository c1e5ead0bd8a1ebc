/*
 * Tells whether the promotional card with the given id is marked dismissed by asking UserSettings
 * and returning its answer unchanged.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.GetPromotionalCardDismissedUseCase
import com.beltelio.data.preferences.UserSettings

class GetPromotionalCardDismissedUseCaseImpl(
    private val userSettings: UserSettings
) : GetPromotionalCardDismissedUseCase {
    override operator fun invoke(id: Int): Boolean = userSettings.getPromotionalCardDismissed(id)
}

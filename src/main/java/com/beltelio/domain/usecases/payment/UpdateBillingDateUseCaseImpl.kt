/*
 * Stores the injected clock's current instant as epoch milliseconds in
 * userSettings.billingSyncDate, overwriting any earlier value.
 */
package com.beltelio.domain.usecases.payment

import com.beltelio.data.preferences.UserSettings
import kotlinx.datetime.Clock

class UpdateBillingDateUseCaseImpl(
    private val clock: Clock,
    private val userSettings: UserSettings
): UpdateBillingDateUseCase {
    override fun invoke() {
        userSettings.billingSyncDate = clock.now().toEpochMilliseconds()
    }
}

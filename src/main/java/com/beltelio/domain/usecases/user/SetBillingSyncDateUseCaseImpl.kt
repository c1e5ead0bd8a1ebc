/*
 * Stores the billing sync date in user settings as milliseconds since the epoch, writing the value
 * exactly as given.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.SetBillingSyncDateUseCase
import com.beltelio.data.preferences.UserSettings

class SetBillingSyncDateUseCaseImpl(
    private val userSettings: UserSettings
) : SetBillingSyncDateUseCase {

    override operator fun invoke(billingSyncDateInEpochMs: Long) {
        userSettings.billingSyncDate = billingSyncDateInEpochMs
    }
}

/*
 * Returns the billing sync date stored in UserSettings as a Long, read on each call without
 * conversion.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.GetBillingSyncDateUseCase
import com.beltelio.data.preferences.UserSettings

class GetBillingSyncDateUseCaseImpl(
    private val userSettings: UserSettings
) : GetBillingSyncDateUseCase {
    override operator fun invoke(): Long =
        userSettings.billingSyncDate
}

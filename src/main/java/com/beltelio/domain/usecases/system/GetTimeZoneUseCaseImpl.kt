/*
 * Returns the device's current system default time zone, read on each call.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.GetTimeZoneUseCase
import kotlinx.datetime.TimeZone

class GetTimeZoneUseCaseImpl : GetTimeZoneUseCase {
    override operator fun invoke(): TimeZone = TimeZone.currentSystemDefault()
}

/*
 * Declares a non-suspending callable contract returning a kotlinx.datetime TimeZone, taking no
 * arguments at all.
 */
package com.beltelio.common.usecases.system

import kotlinx.datetime.TimeZone

interface GetTimeZoneUseCase {
    operator fun invoke(): TimeZone
}

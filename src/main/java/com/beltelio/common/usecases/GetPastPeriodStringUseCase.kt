/*
 * Defines a call that turns a DateTimePeriod into a nullable String.
 */
package com.beltelio.common.usecases

import kotlinx.datetime.DateTimePeriod

fun interface GetPastPeriodStringUseCase {
    operator fun invoke(period: DateTimePeriod): String?
}

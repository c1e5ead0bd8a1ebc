/*
 * Defines a non-suspending call with no arguments that returns an Instant.
 */
package com.beltelio.common.usecases

import kotlinx.datetime.Instant

fun interface GetInactiveActivityShownDateUseCase {
    operator fun invoke(): Instant
}

/*
 * Defines a non-suspending call that takes an Instant and returns Unit.
 */
package com.beltelio.common.usecases

import kotlinx.datetime.Instant

fun interface SetInactiveActivityShownDateUseCase {
    operator fun invoke(shownDate: Instant)
}

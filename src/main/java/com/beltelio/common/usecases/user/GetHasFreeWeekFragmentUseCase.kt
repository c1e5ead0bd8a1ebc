/*
 * Declares a non-suspending call that returns the free-week fragment flag as a Boolean.
 */
package com.beltelio.common.usecases.user

interface GetHasFreeWeekFragmentUseCase {
    operator fun invoke(): Boolean
}

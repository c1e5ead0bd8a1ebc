/*
 * Declares a non-suspending setter that takes the free-week fragment flag as a Boolean.
 */
package com.beltelio.common.usecases.user

interface SetHasFreeWeekFragmentUseCase {
    operator fun invoke(hasFreeWeekFragment: Boolean)
}

/*
 * Declares a non-suspending call that returns the tracking-disabled flag as a Boolean.
 */
package com.beltelio.common.usecases.user

interface IsTrackingDisabledUseCase {
    operator fun invoke(): Boolean
}

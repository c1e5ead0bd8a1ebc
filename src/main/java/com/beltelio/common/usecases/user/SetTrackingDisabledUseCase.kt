/*
 * Declares a non-suspending setter that takes the tracking-disabled flag as a Boolean.
 */
package com.beltelio.common.usecases.user

interface SetTrackingDisabledUseCase {
    operator fun invoke(isTrackingDisabled: Boolean)
}

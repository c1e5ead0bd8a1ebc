/*
 * Declares a non-suspending call that reports as a Boolean whether push is enabled.
 */
package com.beltelio.common.usecases.user

interface IsPushEnabledUseCase {
    operator fun invoke(): Boolean
}

/*
 * Declares a non-suspending callable contract that takes no arguments and returns a Boolean.
 */
package com.beltelio.common.usecases.system

interface GetVersionCompatibilityUseCase {
    operator fun invoke(): Boolean
}

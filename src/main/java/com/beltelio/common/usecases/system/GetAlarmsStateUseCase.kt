/*
 * Declares a non-suspending callable contract that takes no arguments and returns a Boolean.
 */
package com.beltelio.common.usecases.system

interface GetAlarmsStateUseCase {
    operator fun invoke(): Boolean
}

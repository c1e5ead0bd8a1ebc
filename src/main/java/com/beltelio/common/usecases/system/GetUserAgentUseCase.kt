/*
 * Declares a non-suspending callable contract that takes no arguments and returns a non-null
 * String.
 */
package com.beltelio.common.usecases.system

interface GetUserAgentUseCase {
    operator fun invoke(): String
}

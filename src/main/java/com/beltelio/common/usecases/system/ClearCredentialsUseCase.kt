/*
 * Declares a suspending callable contract that takes no arguments and returns nothing.
 */
package com.beltelio.common.usecases.system

interface ClearCredentialsUseCase {
    suspend operator fun invoke()
}

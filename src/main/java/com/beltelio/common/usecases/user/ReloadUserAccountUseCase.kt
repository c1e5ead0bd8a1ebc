/*
 * Declares a suspending call that takes no arguments, reloads the user account and returns
 * nothing.
 */
package com.beltelio.common.usecases.user

interface ReloadUserAccountUseCase {
    suspend operator fun invoke()
}

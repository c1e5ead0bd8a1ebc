/*
 * Declares a suspending call that takes no arguments and marks the user as premium.
 */
package com.beltelio.common.usecases.user

interface SetUserAsPremiumUseCase {
    suspend operator fun invoke()
}

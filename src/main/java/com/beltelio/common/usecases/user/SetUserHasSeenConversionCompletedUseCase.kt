/*
 * Declares a non-suspending setter for the flag saying whether the user has seen conversion
 * completed.
 */
package com.beltelio.common.usecases.user

interface SetUserHasSeenConversionCompletedUseCase {
    operator fun invoke(hasSeenConversionCompleted: Boolean)
}

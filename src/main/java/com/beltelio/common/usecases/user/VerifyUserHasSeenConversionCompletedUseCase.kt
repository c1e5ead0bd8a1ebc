/*
 * Declares a non-suspending call that returns whether the user has seen conversion completed.
 */
package com.beltelio.common.usecases.user

interface VerifyUserHasSeenConversionCompletedUseCase {
    operator fun invoke(): Boolean
}

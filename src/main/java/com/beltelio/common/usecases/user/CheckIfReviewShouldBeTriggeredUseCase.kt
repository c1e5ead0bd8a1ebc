/*
 * Declares a suspending call whose Boolean result tells callers whether a review should be
 * triggered.
 */
package com.beltelio.common.usecases.user

interface CheckIfReviewShouldBeTriggeredUseCase {
    suspend operator fun invoke(): Boolean
}

/*
 * Declares a suspending call that takes no arguments, resumes a subscription and returns nothing.
 */
package com.beltelio.common.usecases.user

interface ResumeSubscriptionUseCase {
    suspend operator fun invoke()
}

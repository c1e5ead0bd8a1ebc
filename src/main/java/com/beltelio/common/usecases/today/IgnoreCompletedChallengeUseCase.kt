/*
 * Declares a non-suspending call that takes a challenge id as a String and returns nothing.
 */
package com.beltelio.common.usecases.today

interface IgnoreCompletedChallengeUseCase {
    operator fun invoke(challengeId: String)
}

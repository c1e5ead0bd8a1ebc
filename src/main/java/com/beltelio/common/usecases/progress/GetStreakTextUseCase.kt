/*
 * Suspending contract with no arguments returning a Pair of two Int values.
 */
package com.beltelio.common.usecases.progress

interface GetStreakTextUseCase {
    suspend operator fun invoke(): Pair<Int, Int>
}

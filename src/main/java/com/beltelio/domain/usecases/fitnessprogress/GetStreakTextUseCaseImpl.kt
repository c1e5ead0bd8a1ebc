/*
 * Hands out a message and description string resource pair from a fixed rotation of three. A
 * position counter is stored in the statistics repository, and each call reads it and then saves
 * the next position.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.usecases.progress.GetStreakTextUseCase
import com.beltelio.shared.R

import kotlin.ranges.coerceIn

class GetStreakTextUseCaseImpl(
    private val repository: StatisticsRepository,
) : GetStreakTextUseCase {
    /**
     * Each pair holds a message resource and the description resource shown with it.
     */
    private val pool = listOf(
        R.string.streak_message_hit to R.string.streak_description_completed,
        R.string.streak_message_week to R.string.streak_description_training,
        R.string.streak_message_increase to R.string.streak_description_congrat,
    )

    override suspend operator fun invoke(): Pair<Int, Int> {
        // Rotate through the pool, wrapping back to the first entry after the last one
        val n = repository.getStreakTextNumber().coerceIn(pool.indices)
        val next = n + 1
        // The next position is saved before the current pair is returned, so n = 2 stores 0.
        repository.setStreakTextNumber(if (next >= pool.size) 0 else next)

        return pool[n]
    }
}

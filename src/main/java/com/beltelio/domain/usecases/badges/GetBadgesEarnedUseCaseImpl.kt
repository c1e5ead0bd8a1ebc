/*
 * Exposes the stream of earned badges exactly as BadgesRepository.getBadgesEarned returns it,
 * adding no mapping or filtering of its own.
 */
package com.beltelio.domain.usecases.badges

import com.beltelio.common.models.Badge
import com.beltelio.common.repositories.BadgesRepository
import com.beltelio.common.usecases.badges.GetBadgesEarnedUseCase
import kotlinx.coroutines.flow.Flow

class GetBadgesEarnedUseCaseImpl(
    private val repository: BadgesRepository
) : GetBadgesEarnedUseCase {
    override operator fun invoke(): Flow<List<Badge>> = repository.getBadgesEarned()
}

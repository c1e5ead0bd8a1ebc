/*
 * Exposes badge data from BadgesService as cold flows: each collection calls the service, unwraps
 * the result with getValueOrThrow and emits one mapped model or list.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Badge
import com.beltelio.common.models.Badges
import com.beltelio.common.repositories.BadgesRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.BadgesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BadgesRepositoryImpl(
    private val badgesService: BadgesService
) : BadgesRepository {
/**
 * Nothing is requested until the flow is collected, and any exception from getValueOrThrow reaches
 * the collector rather than this call.
 */
override fun getBadges(): Flow<Badges> =
        flow {
            val response =
                badgesService.getBadges().getValueOrThrow()
            emit(response.toModel())
        }

    override fun getBadgesEarned(): Flow<List<Badge>> =
        flow {
            emit(badgesService.getBadgesEarned().getValueOrThrow().badges.map { it.toModel() })
        }
}

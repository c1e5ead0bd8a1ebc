/*
 * Exposes badge data as flows, with the full badge set and the earned badges read separately.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Badge
import com.beltelio.common.models.Badges
import kotlinx.coroutines.flow.Flow

interface BadgesRepository {
    fun getBadges(): Flow<Badges>

    fun getBadgesEarned(): Flow<List<Badge>>
}

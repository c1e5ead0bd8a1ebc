/*
 * Contract that streams lists of earned badges as a Flow.
 */
package com.beltelio.common.usecases.badges

import com.beltelio.common.models.Badge
import kotlinx.coroutines.flow.Flow

interface GetBadgesEarnedUseCase {
    operator fun invoke(): Flow<List<Badge>>
}

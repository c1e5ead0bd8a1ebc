/*
 * Defines a call with no arguments that returns a Flow of Badges.
 */
package com.beltelio.common.usecases.badges

import com.beltelio.common.models.Badges
import kotlinx.coroutines.flow.Flow

fun interface GetBadgesUseCase {
    operator fun invoke(): Flow<Badges>
}

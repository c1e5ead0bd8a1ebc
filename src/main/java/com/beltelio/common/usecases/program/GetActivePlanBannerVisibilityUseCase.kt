/*
 * Non-suspending contract exposing a Flow of Booleans; SetActivePlanBannerVisibilityUseCase takes
 * a Boolean for the same setting.
 */
package com.beltelio.common.usecases.program

import kotlinx.coroutines.flow.Flow

interface GetActivePlanBannerVisibilityUseCase {
    operator fun invoke(): Flow<Boolean>
}

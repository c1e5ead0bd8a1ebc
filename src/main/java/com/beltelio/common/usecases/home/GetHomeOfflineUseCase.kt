/*
 * Contract exposing HomeOffline as a Flow, so callers collect it rather than call once.
 */
package com.beltelio.common.usecases.home

import com.beltelio.common.models.HomeOffline
import kotlinx.coroutines.flow.Flow

interface GetHomeOfflineUseCase {
    fun invoke(): Flow<HomeOffline>
}

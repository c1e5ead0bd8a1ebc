/*
 * Turns the session store's nullable plan banner visibility flow into a non-null Flow of Boolean
 * that emits once for each upstream value.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.store.SessionStore
import com.beltelio.common.usecases.program.GetActivePlanBannerVisibilityUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetActivePlanBannerVisibilityUseCaseImpl constructor(
    private val sessionStore: SessionStore
) : GetActivePlanBannerVisibilityUseCase {
    /**
     * The mapping runs only while the returned flow is collected, so nothing is read from the
     * store until a collector subscribes.
     */
    override operator fun invoke(): Flow<Boolean> {
        // A missing stored value means the banner is shown
        return sessionStore.planBannerVisibilityFlow.map { it ?: true }
    }
}

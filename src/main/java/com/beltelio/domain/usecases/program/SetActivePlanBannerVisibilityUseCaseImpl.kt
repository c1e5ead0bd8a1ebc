/*
 * Stores whether the active plan banner is visible by passing the flag straight to the session
 * store, suspending until that call returns.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.store.SessionStore
import com.beltelio.common.usecases.program.SetActivePlanBannerVisibilityUseCase

class SetActivePlanBannerVisibilityUseCaseImpl(private val sessionStore: SessionStore) :
    SetActivePlanBannerVisibilityUseCase {
    override suspend operator fun invoke(value: Boolean) {
        sessionStore.setPlanBannerVisibility(visible = value)
    }
}

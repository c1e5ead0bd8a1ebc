package com.beltelio.presentation.features.today

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.PromotionCardType
import com.beltelio.presentation.common.workout.DownloadViewModelDelegate
import com.beltelio.presentation.common.workout.FavoriteViewModelDelegate
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.StateFlow

abstract class TodayViewModel : ViewModel(), DownloadViewModelDelegate, FavoriteViewModelDelegate {

    /**
     * A StateFlow always holds a value, so a new collector gets the latest TodayScreenState
     * immediately.
     */
    abstract val stateFlow: StateFlow<TodayScreenState>

    /**
     * An AtomicBoolean lets a caller test and clear the flag in one step, for example with
     * getAndSet(false).
     */
    abstract val showPromotionPopup: AtomicBoolean

    abstract fun loadData()

    abstract fun uiEventConsumed()

    abstract fun resumePlan(planId: UUID)

    abstract fun finishPlan(planId: UUID)

    abstract fun vitalConsentGiven()

    abstract fun dismissPromotionCard(promotionCardType: PromotionCardType)

    abstract fun ignoreCompletedChallenge(challengeId: String)
}

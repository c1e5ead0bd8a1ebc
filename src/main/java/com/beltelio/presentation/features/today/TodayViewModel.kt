/*
 * Declares what the Today screen's views drive: subclasses expose screen state as a StateFlow and
 * implement the user actions, with download and favorite handling from the two delegate
 * interfaces. The one concrete member derives a LiveData from that flow.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.workout.DownloadViewModelDelegate
import com.beltelio.presentation.common.workout.FavoriteViewModelDelegate
import com.beltelio.presentation.features.workout.WorkoutListModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

abstract class TodayViewModel : ViewModel(), DownloadViewModelDelegate, FavoriteViewModelDelegate {

    abstract val stateFlow: StateFlow<TodayScreenState>

    /**
     * The recommended workouts of each loaded state, for the older widget fragment.
     */
    val recommendedWorkouts: LiveData<LoadStatus<List<WorkoutListModel>>> by lazy {
        // Built lazily so the abstract stateFlow is read only after the subclass has set it;
        // non-Loaded states are dropped, so observers see nothing until data first loads, then
        // each Loaded emission wrapped as a Result.
        stateFlow
            .mapNotNull { (it as? TodayScreenState.Loaded)?.data?.recommendedWorkouts }
            .map { LoadStatus.Result(it) }
            .asLiveData()
    }

    abstract val showPromotionPopup: AtomicBoolean

    abstract fun loadData()

    abstract fun uiEventConsumed()

    abstract fun resumePlan(planId: UUID)

    abstract fun finishPlan(planId: UUID)

    abstract fun vitalConsentGiven()

    abstract fun dismissPromotionCard(promotionCardType: PromotionCardType)

    abstract fun ignoreCompletedChallenge(challengeId: String)
}

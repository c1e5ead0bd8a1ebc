package com.beltelio.presentation.features.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import com.beltelio.common.state.SingleUseEvent
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

abstract class TimelineViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<TimelineState>
    abstract fun favoriteWorkout(workoutId: Workout.Id)
    abstract fun addDownload(workoutId: Workout.Id)
    abstract fun removeDownload(workoutId: Workout.Id)
    /**
     * Suspends instead of launching internally, so the caller can await the replacement finishing.
     */
    abstract suspend fun replaceWorkout(scheduleId: UUID)

    private val scrollUpClickEvent = MutableLiveData<SingleUseEvent<Unit>>()
    private val scrollUpVisibility = MutableLiveData(false)

    /**
     * Scroll-up clicks for the paged View timeline pages (TimelinePagingFragment), which scroll
     * their list to the top on one while in front; TimelineScreen scrolls its own list.
     */
    val scrollUpClickEventLiveData: LiveData<SingleUseEvent<Unit>> = scrollUpClickEvent

    /**
     * Whether the scroll-up control should be shown, as last reported by the page in front.
     */
    val scrollUpVisibilityLiveData: LiveData<Boolean> = scrollUpVisibility

    fun onScrollUpClicked() {
        scrollUpClickEvent.value = SingleUseEvent(Unit)
    }

    /**
     * The page in front reports whether its first day has scrolled out of sight.
     */
    fun setScrollUpVisibility(isVisible: Boolean) {
        scrollUpVisibility.value = isVisible
    }
}

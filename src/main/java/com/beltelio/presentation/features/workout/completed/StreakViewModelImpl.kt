/*
 * Loads the user's current streak once, when the view model is created, and publishes it as screen
 * state. The state flow starts Idle. It becomes a Result holding the streak number and two
 * resource texts, each formatted with that number, or it becomes Error if either use case throws.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.progress.GetStreakTextUseCase
import com.beltelio.common.usecases.progress.GetStreakUseCase
import com.beltelio.data.entities.Text
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StreakViewModelImpl(
    dispatcher: CoroutineDispatcher,
    getStreak: GetStreakUseCase,
    getStreakText: GetStreakTextUseCase,
) : StreakViewModel() {

    override val stateFlow = MutableStateFlow<StreakScreenState>(StreakScreenState.Idle)

    init {
        viewModelScope.launch(dispatcher) {
            try {
                // first() takes only the flow's first emission, so later streak changes do not
                // update this screen.
                val currentStreak = getStreak(invalidate = true).first().currentStreak
                val texts = getStreakText()
                stateFlow.value = StreakScreenState.Result(
                    streak = currentStreak,
                    message = Text.Resource(texts.first, listOf(currentStreak)),
                    description = Text.Resource(texts.second, listOf(currentStreak)),
                )
            } catch (t: Throwable) {
                Logger.e(t, "Streak loading failed")
                stateFlow.value = StreakScreenState.Error
            }
        }
    }
}

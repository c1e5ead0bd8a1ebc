/*
 * Merges the goal list with stored onboarding data into a Ready state on stateFlow, or Error if
 * loading fails. Loading starts at construction and restarts through reload. setGoal writes the
 * choice through the onboarding delegate and never sets stateFlow directly.
 */
package com.beltelio.presentation.features.onboardingV2.steps.goal

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Goal
import com.beltelio.common.usecases.goals.GetGoalsUseCase
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class OnboardingGoalViewModelImpl(
    private val getGoals: GetGoalsUseCase,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
) : OnboardingGoalViewModel() {

    /**
     * Holds the running load so reload can cancel it before starting another.
     */
    private var job: Job? = null

    private val delegate = OnboardingViewModelDelegate(
        getOnboardingData = getOnboardingData,
        setOnboardingData = setOnboardingData,
    )

    override val stateFlow = MutableStateFlow<OnboardingGoalScreenState>(OnboardingGoalScreenState.Idle)

    init {
        reload()
    }

    override fun reload() {
        // Without this, repeated reloads would leave several collections writing to stateFlow; the
        // old state stays visible until the new load emits.
        job?.cancel()
        job = viewModelScope.launch {
            val goalsFlow = getGoals.invoke()
            val onboardingData = delegate.onboardingFlow

            // Only goals listed in [supported] are offered during onboarding
            combine(goalsFlow, onboardingData) { goals, data ->
                OnboardingGoalScreenState.Ready(goals = goals.filter { it.id in supported }, goalId = data.goalId)
            }.catch {
                // The flow completes after an error, so Error stays until reload runs again.
                Logger.e(it, "Error while loading goals")
                stateFlow.emit(OnboardingGoalScreenState.Error)
            }.collectLatest { state ->
                stateFlow.emit(state)
            }
        }
    }

    /**
     * Stores goal.value as the onboarding goal id; stateFlow only changes if the onboarding flow
     * combined in reload emits.
     */
    override fun setGoal(goal: Goal.Id) {
        viewModelScope.launch {
            delegate.updateOnboarding {
                it.copy(goalId = goal.value)
            }
        }
    }

    companion object {
        /**
         * Goals outside this list are dropped, so a list containing none of them gives Ready with
         * no goals.
         */
        private val supported = listOf(
            Goal.Id.GainMuscles,
            Goal.Id.BodyMind,
            Goal.Id.TightenUp,
            Goal.Id.LoseWeight,
        )
    }
}

/*
 * This view model loads one program recommendation for a fixed default goal and level, and it
 * submits an onboarding configuration either by itself or followed by starting a plan. Each of the
 * three operations reports through its own LiveData of LoadStatus, and each starts as Idle.
 * Recommendation loading and plain onboarding run on viewModelScope and set values directly.
 * Starting a plan runs on the injected dispatcher and posts values, in this order: create the
 * onboarding, reload the user account, check the active plans, then start the plan.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.data.common.extensions.containsMaxAllowed
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.entities.OnboardingLevel
import com.beltelio.presentation.entities.RecommendedProgramConfiguration

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class OnboardingRecommendationViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val programRepository: ProgramRepository,
    private val planRepository: PlanRepository,
    private val userRepository: UserRepository,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
) : ViewModel() {

    private val _programRecommendationLiveData =
        MutableLiveData<LoadStatus<List<RecommendationItem>>>(LoadStatus.Idle)
    private val _onboardingLiveData: MutableLiveData<LoadStatus<Unit>> =
        MutableLiveData(LoadStatus.Idle)

    val programRecommendationLiveData = _programRecommendationLiveData.asLiveData()
    val onboardingLiveData = _onboardingLiveData.asLiveData()

    private val _startPlanState: MutableLiveData<LoadStatus<Plan>> =
        MutableLiveData(LoadStatus.Idle)
    val startPlanState: LiveData<LoadStatus<Plan>> =
        _startPlanState.asLiveData()

    /**
     * A new builder runs on every call, so getRecommendation and createOnboardingConfig each read
     * the same default goal id and Level1 value.
     */
    private fun getOnboarding(): OnboardingV1Dto = OnboardingV1Dto.Builder()
        .withGoalId(Goal.getDefaultGoal().dto.id)
        .withLevel(OnboardingLevel.Level1.value)
        .build()

    /**
     * The program card always comes first and the call-to-action card second.
     */
    private fun getRecommendationItemList(freeProgram: ProgramV1Dto): List<RecommendationItem> {
        return listOf(
            RecommendationItem.ProgramRecommendation(freeProgram),
            RecommendationItem.CallToAction
        )
    }

    private fun createOnboardingConfig(): OnboardingV1Dto {
        val indexesList = WorkoutDaysHelper.getRestDaysIndexesFromToday(2)
        // The user part copies any user on the base onboarding, or falls back to a fresh builder,
        // and in both cases sets plansMigrated to true.
        val onboarding: OnboardingV1Dto = getOnboarding().newBuilder()
            .withRestDays(indexesList.toSet())
            .withUser((getOnboarding().user?.newBuilder() ?: UserV1Dto.builder())
                .withPlansMigrated(true)
                .build())
            .build()
        return onboarding
    }

    private fun createOnboarding(newOnboarding: OnboardingV1Dto) {
        // This blocks repeat calls only while a request is in flight. After an Error or a Result,
        // the call can run again.
        if (_onboardingLiveData.value != LoadStatus.Loading) {
            _onboardingLiveData.value = LoadStatus.Loading
            viewModelScope.launch {
                val state = userRepository.createOnboardingWithOnboardingConfig(newOnboarding)
                // The repository already returns a LoadStatus, so it is stored unchanged.
                _onboardingLiveData.value = state
            }
        }
    }

    private suspend fun startPlanWithConfig(planConfig: PlanConfiguration) {
        // Only the first list of active plans is checked.
        planRepository.getActive().take(1)
            .map {
                // The plan is rejected if its program is already active or if containsMaxAllowed
                // reports the limit. Because `or` is not short-circuiting, both sides are always
                // evaluated.
                if ((planConfig.programId in it.map { it.program.id.value }) or
                    it.containsMaxAllowed()
                ) {
                    throw PlanLimitReached()
                }
                it
            }
            .catch {
                // A limit rejection becomes a 400 error with a fixed message. Any other failure
                // goes through toErrorDto. The catch ends the flow without emitting, so
                // planRepository.start is never reached.
                val errorDto = when (it) {
                    is PlanLimitReached -> ErrorDto.builder()
                        .withCode(400)
                        .withMessage("Limit of programs reached.")
                        .build()
                    else -> it.toErrorDto()
                }
                // postValue is used because this code runs on the injected dispatcher.
                _startPlanState.postValue(LoadStatus.Error(errorDto!!))
            }
            .transform {
                // An exception thrown here is below the catch, so it reaches the try/catch in
                // startPlanWithOnboardingAndConfig.
                emit(planRepository.start(planConfig))
            }
            .collect {
                _startPlanState.postValue(LoadStatus.Result(it))
            }
    }

    private fun startPlanWithOnboardingAndConfig(
        newOnboarding: OnboardingV1Dto,
        configuration: PlanConfiguration,
    ): Job {
        // Loading is posted before any network work.
        return viewModelScope.launch(dispatcher) {
            _startPlanState.postValue(LoadStatus.Loading)
            try {
                val onboardingState =
                    userRepository.createOnboardingWithOnboardingConfig(newOnboarding)
                // An onboarding Error is forwarded as is and stops the sequence before the account
                // reload and the plan start.
                if (onboardingState is LoadStatus.Error) {
                    _startPlanState.postValue(onboardingState)
                    return@launch
                }
                reloadUserAccountUseCase()
                startPlanWithConfig(configuration)
            } catch (throwable: Throwable) {
                // Any exception from the three steps becomes an Error state.
                _startPlanState.postValue(LoadStatus.Error(throwable.toErrorDto()))
            }
        }
    }

    /**
     * Submits the onboarding only, and leaves startPlanState untouched.
     */
    fun createOnboardingAndContinue() = createOnboarding(createOnboardingConfig())

    fun createOnboardingAndStartPlan(freeProgramId: Long) {
        val onboarding = createOnboardingConfig()
        // The plan uses training days from WorkoutDaysHelper with the same argument 2 that was
        // used for the rest days. The third configuration value is null.
        startPlanWithOnboardingAndConfig(
            onboarding, PlanConfiguration(
                freeProgramId,
                WorkoutDaysHelper.getTrainingDaysFromToday(2),
                null
            )
        )
    }

    fun getRecommendation(forceReload: Boolean = false) {
        // Without forceReload, only the initial Idle state triggers a load. Loading, Result and
        // Error all suppress further calls.
        if (_programRecommendationLiveData.value == LoadStatus.Idle || forceReload) {
            _programRecommendationLiveData.value = LoadStatus.Loading
            viewModelScope.launch {
                // The goal id and the level pass through a builder and are read straight back. On
                // success, convertResult turns the program into the two-item list.
                val state = programRepository.getSingleProgramRecommendationLegacy(
                    RecommendedProgramConfiguration(listOf(GoalV1Dto.builder()
                        .withId(getOnboarding().goalId)
                        .build()
                        .id),
                        IntensityV1Dto.builder()
                            .withLevel(getOnboarding().level)
                            .build()
                            .level,
                        true
                    )
                ).convertResult {
                    getRecommendationItemList(it)
                }
                _programRecommendationLiveData.value = state
            }
        }
    }

    /**
     * This exception is thrown only inside startPlanWithConfig, to send the limit case into its
     * catch.
     */
    class PlanLimitReached : Exception()
}

/*
 * Loads the free programs and one recommended program, publishes them as screen state, and writes
 * the user's choice into the stored onboarding data. Loading starts at construction and again on
 * each reload call, and only the latest load job is kept. Selection runs in its own coroutine
 * through a delegate built from the onboarding get and set use cases. It does not touch the screen
 * state.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.common.usecases.program.GetProgramSingleRecommendationUseCase
import com.beltelio.common.usecases.programs.GetFreeProgramsUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnboardingProgramSelectViewModelImpl(
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
    private val getFreePrograms: GetFreeProgramsUseCase,
    private val getProgramSingleRecommendation: GetProgramSingleRecommendationUseCase,
): OnboardingProgramSelectViewModel() {
    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    /**
     * Starts as Idle. Only a load sets Ready or Error, and reload never sets Idle again, so a
     * retry after Error keeps showing Error until the new load ends.
     */
    override val stateFlow: MutableStateFlow<OnboardingProgramSelectScreenState> = MutableStateFlow(
        OnboardingProgramSelectScreenState.Idle
    )

    /**
     * Holds the running load so the next reload can cancel it before starting another.
     */
    private var job: Job? = null

    init {
        reload()
    }

    override fun reload() {
        job?.cancel()

        job = viewModelScope.launch {
            try {
                val free = getFreePrograms()
                // A null recommendation throws here. The generic catch below turns it into the
                // Error state, even if the free programs loaded.
                val recommended = getProgramSingleRecommendation()!!.asPresentation()

                stateFlow.value = OnboardingProgramSelectScreenState.Ready(
                    recommended = recommended,
                    free = free.map { it.asPresentation() }
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by reload or by viewModelScope is neither logged
                // nor shown as Error.
                throw e
            } catch (e: Throwable) {
                Logger.e(e, "Can't load program recommendation")
                stateFlow.value = OnboardingProgramSelectScreenState.Error
            }
        }
    }

    override fun selectProgram(programId: Long) {
        viewModelScope.launch {
            // Replaces only programId in a copy of the current onboarding data and leaves the
            // other fields as they were.
            delegate.updateOnboarding { data ->
                data.copy(
                    programId = programId
                )
            }
        }
    }
}

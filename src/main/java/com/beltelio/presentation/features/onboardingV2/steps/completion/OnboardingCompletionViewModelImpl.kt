/*
 * Drives the onboarding completion screen with two coroutines in the view model scope: one plays
 * queued states at a fixed interval, the other does the completion work. Init fills a deque with
 * five Loading states, and the ticker moves one per tick into stateFlow. When the work succeeds, a
 * Completed state holding the last visible onboarding step name is appended, so it shows only
 * after every Loading message has been shown. On failure the ticker is cancelled and Error is set
 * at once.
 */
package com.beltelio.presentation.features.onboardingV2.steps.completion

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.OnboardingData
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.usecases.onboarding.CreateOnboardingUseCase
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.UpdateUserWithOnboardingDataUseCase
import com.beltelio.common.usecases.program.StartProgramUseCase
import com.beltelio.common.usecases.push.EnablePushNotificationsUseCase
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.collections.ArrayDeque

/**
 * Milliseconds between ticks; the constructor's delay parameter defaults to it.
 */
private const val DELAY: Long = 1000L

class OnboardingCompletionViewModelImpl(
    startProgram: StartProgramUseCase,
    createOnboarding: CreateOnboardingUseCase,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
    getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    enablePushNotifications: EnablePushNotificationsUseCase,
    updateUserWithOnboardingData: UpdateUserWithOnboardingDataUseCase,
    private val delay: Long = DELAY,
    private val defaultDaysNumber: Int = 2,
    private val defaultProgramId: Program.Id = Program.Id.SchlankAndFitExpress,
) : OnboardingCompletionViewModel() {
    /**
     * Shared by both coroutines: the ticker removes from the front, and the work coroutine appends
     * Completed at the end.
     */
    private val queue: ArrayDeque<OnboardingCompletionScreenState> = ArrayDeque()

    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    override val stateFlow: MutableStateFlow<OnboardingCompletionScreenState> =
        MutableStateFlow(OnboardingCompletionScreenState.Idle)

    /**
     * Kept so the failure path can stop the ticker; otherwise a later tick could overwrite Error
     * with a remaining Loading state.
     */
    private var stepsJob: Job? = null

    init {
        // Create steps
        val steps = listOf(
            "Updating preferences...",
            "Creating training plan...",
            "Generating recommendations...",
            "Almost done...",
            "All set up. Enjoy!",
        )
        // Progress is (index + 1) / 5, so the first message gives 0.2 and the last gives 1.0; with
        // a 1000 ms delay the messages take about five seconds.
        steps.forEachIndexed { index, message ->
            queue.add(
                OnboardingCompletionScreenState.Loading(
                    message = message,
                    progress = (index + 1f) / steps.size
                )
            )
        }

        // Emit, delay, repeat.
        stepsJob = viewModelScope.launch {
            // Runs until the scope is cancelled, either when the view model is cleared or through
            // the failure path, and keeps ticking after the deque is empty.
            while (isActive) {
                // An empty deque leaves the current state unchanged, so the last Loading message
                // stays until Completed is appended.
                queue.removeFirstOrNull()?.let {
                    stateFlow.value = it
                }
                delay(delay)
            }
        }

        // Do the actual work.
        viewModelScope.launch {
            // An exception from any step below, including first() on a flow that ends without
            // emitting, goes to onFailure.
            runCatching {
                val remoteConfig = getRemoteConfigValues().first()
                // Null when no screen is visible; the block then returns "unknown".
                val lastStep = remoteConfig.lastOnboardingStep()

                val onboardingData = delegate.onboardingFlow.first()
                val configuration = onboardingData.createPlanConfig()

                // These run in order, and the first one that throws skips the rest.
                updateUserWithOnboardingData()
                createOnboarding()
                startProgram(configuration)
                enablePushNotifications()

                // Effectively complete
                lastStep ?: "unknown"
            }.onSuccess {
                // Add into queue and let the flow proceed
                queue.add(OnboardingCompletionScreenState.Completed(it))
            }.onFailure {
                Logger.e(it, "Onboarding completion failed")

                // Cancel flow and emit error
                stepsJob?.cancel()
                // Set directly rather than queued, so Error replaces the current Loading state at
                // once.
                stateFlow.value = OnboardingCompletionScreenState.Error
            }
        }
    }

    private fun OnboardingData.createPlanConfig(): PlanConfiguration {
        // Wraps the stored program id; when it is null, defaultProgramId is used.
        val id = programId?.let { Program.Id(it) } ?: defaultProgramId
        // Asks for defaultDaysNumber training days counted from today, 2 by default.
        val days = WorkoutDaysHelper.getTrainingDaysFromToday(defaultDaysNumber)
        return PlanConfiguration(id.value, days, null)
    }

    /**
     * Keeps visible screens, sorts them by order and maps the last one to its step name; for
     * example, visible Gender with order 1 and Goal with order 3 give "goal".
     */
    private fun RemoteConfigValues.lastOnboardingStep(): String? {
        return onboardingConfig
            .screens
            .filter { it.visible }
            .sortedBy { it.order }
            .map { it.asStep() }
            .lastOrNull()
    }
}

// Maps an onboarding screen to its step name.
private fun RemoteConfigValues.OnboardingConfig.OnboardingScreen.asStep() =
    when (this) {
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.FirstName -> "first_name"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.LastName -> "last_name"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Gender -> "gender"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Goal -> "goal"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Level -> "level"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Program -> "program_select"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Newsletter -> "newsletter"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.VitalConsent -> "vital_consent"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.VitalData -> "vital_data"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Reminder -> "reminder"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Trial -> "trial"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Target -> "target"
        is RemoteConfigValues.OnboardingConfig.OnboardingScreen.Streaks -> "streaks"
    }

/*
 * Drives the vital-data onboarding step, where the user enters a birthday and a weight. Each input
 * is kept with a validity flag in its own one-slot replay flow, and `init` seeds both flows with
 * valid defaults. Those two flows are combined with the delegate's onboarding data into the
 * `Ready` screen state. The setters re-validate new input, and `save` writes to onboarding only
 * when both stored inputs are valid.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.data

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Gender
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.common.usecases.system.GetTimeZoneUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.legacy.toLocalDate
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.getFromSystemLocale
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus

class OnboardingVitalDataViewModelImpl(
    private val clock: Clock,
    private val getTimeZone: GetTimeZoneUseCase,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
) : OnboardingVitalDataViewModel() {
    /**
     * Supplies the `onboardingFlow` read here and the `updateOnboarding` call used by `save`.
     */
    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    /**
     * Keeps invalid input alongside its flag, so the screen still shows what was typed while
     * `save` can refuse it.
     */
    data class ValidatedInput<T>(val input: T, val isValid: Boolean)

    /**
     * With a replay of 1, `first()` returns the latest input, but it suspends until the `init`
     * seed has been emitted.
     */
    private val dateFlow = MutableSharedFlow<ValidatedInput<LocalDate>>(1)
    private val weightFlow = MutableSharedFlow<ValidatedInput<WeightUnit>>(1)

    /**
     * Stays `Idle` until all three combined sources have emitted at least once.
     */
    override val stateFlow: MutableStateFlow<OnboardingVitalDataScreenState> =
        MutableStateFlow(OnboardingVitalDataScreenState.Idle)

    init {
        viewModelScope.launch {
            // The default weight is marked valid without the check in `setWeight`.
            weightFlow.emit(
                ValidatedInput(
                    input = WeightUnit(
                        85000L,
                        getFromSystemLocale()
                    ), isValid = true
                )
            )
        }
        viewModelScope.launch {
            val timezone = getTimeZone()
            // Seeds the latest birthday that `setBirthday` accepts, so the default passes
            // validation.
            val startDate = clock.now().toLocalDate(timezone).minus(16, DateTimeUnit.YEAR)
            dateFlow.emit(
                ValidatedInput(
                    input = startDate,
                    isValid = true
                )
            )
        }

        combine(
            delegate.onboardingFlow,
            weightFlow,
            dateFlow,
        ) { state, weight, date ->
            OnboardingVitalDataScreenState.Ready(
                gender = state.gender ?: Gender.Female,
                consentGiven = state.isVitalDataAllowed,
                unitSystem = weight.input.unitSystem.toModel(),
                birthday = date.input,
                weight = weight.input.value,
                isBirthdayValid = date.isValid,
                isWeightValid = weight.isValid,
            )
        }.distinctUntilChanged().logErrors("Onboarding Vital Data").onEach {
            stateFlow.value = it
        }.launchIn(viewModelScope)
    }

    override fun save() {
        viewModelScope.launch {
            val validatedWeight = weightFlow.first()
            val validatedDate = dateFlow.first()
            // If either input is invalid, the launch ends and nothing is written.
            if (validatedWeight.isValid && validatedDate.isValid) {
                delegate.updateOnboarding {
                    it.copy(
                        grams = validatedWeight.input.value,
                        birthday = validatedDate.input.atStartOfDayIn(TimeZone.UTC),
                        units = validatedWeight.input.unitSystem
                    )
                }
            }
        }
    }

    override fun setBirthday(birthday: LocalDate) {
        viewModelScope.launch {
            val timezone = getTimeZone()
            val now = clock.now().toLocalDate(timezone)
            val max = now.minus(16, DateTimeUnit.YEAR)
            // Both ends are inclusive, so a birthday exactly 16 or exactly 100 years before today
            // in the user's zone is valid.
            val min = now.minus(100, DateTimeUnit.YEAR)
            val normalized = birthday
            dateFlow.emit(ValidatedInput(normalized, (normalized in min..max)))
        }
    }

    override fun setWeight(weight: WeightUnit) {
        viewModelScope.launch {
            val state = delegate.onboardingFlow.first()
            // Without vital-data consent, any weight passes. With consent, the value must be
            // strictly above 30000, so exactly 30000 is invalid.
            val isValid = if (!state.isVitalDataAllowed) true
            else weight.value > 30000L
            weightFlow.emit(ValidatedInput(weight, isValid))
        }
    }

    /**
     * `NoInternetConnection` errors are swallowed without logging, and every other error is
     * logged.
     */
    private fun <T> Flow<T>.logErrors(message: String = "Error occurred") = this.catch { error ->
        if (error !is NoInternetConnection) Logger.e(error, message)
    }
}

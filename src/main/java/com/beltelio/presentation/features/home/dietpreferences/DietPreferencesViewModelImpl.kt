/*
 * Runs the diet preferences screen: it loads sections into stateFlow as Loading, then Loaded or
 * Error, lets the user change options in the loaded sections, and submits the first Preference
 * section alongside the baseline captured at load. The set and submit methods do nothing unless
 * the state is Loaded, so they depend on a finished reload. The baseline initialDietPreferences is
 * written by reload and read by set and submit.
 */
package com.beltelio.presentation.features.home.dietpreferences

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.common.models.DietPreferencesResult
import com.beltelio.common.usecases.home.dietpreferences.GetDietPreferencesUseCase
import com.beltelio.common.usecases.home.dietpreferences.SubmitDietPreferencesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DietPreferencesViewModelImpl(
    private val getDietPreferencesUseCase: GetDietPreferencesUseCase,
    private val submitDietPreferencesUseCase: SubmitDietPreferencesUseCase
) : DietPreferencesViewModel() {

    /**
     * Starts as Idle, but init calls reload at once, which moves it to Loading.
     */
    override val stateFlow: MutableStateFlow<DietPreferencesScreenState> =
        MutableStateFlow(DietPreferencesScreenState.Idle)

    /**
     * Kept so that a new reload cancels the previous one and a slower earlier load cannot
     * overwrite newer state.
     */
    private var getDietPreferencesJob: Job? = null
    /**
     * First Preference section of the last load, used as the baseline for isSubmitEnabled and sent with
     * submit; null when the load has none.
     */
    private var initialDietPreferences: DietPreferenceSection.Preference? = null

    init {
        reload()
    }

    override fun reload() {
        getDietPreferencesJob?.cancel()
        getDietPreferencesJob = viewModelScope.launch {
            // Loading is shown before the use case is called, on every reload including retries.
            stateFlow.update { DietPreferencesScreenState.Loading }
            getDietPreferencesUseCase.invoke()
                .map<_, DietPreferencesScreenState> { dietPreferences ->
                    initialDietPreferences =
                        dietPreferences.filterIsInstance<DietPreferenceSection.Preference>()
                            .firstOrNull()
                    DietPreferencesScreenState.Loaded(dietPreferences)
                }
                .catch { emit(DietPreferencesScreenState.Error) }
                .collect { stateFlow.value = it }
        }
    }

    override fun set(option: DietPreferenceSection.Preference.Option) {
        // Calls made while Loading, Idle or Error are ignored.
        val screenState = stateFlow.value as? DietPreferencesScreenState.Loaded ?: return
        stateFlow.update {
            // The option with the same value is replaced; selecting an option deselects the others.
            val dietPreferences = screenState.dietPreferences.map { section ->
                when (section) {
                    is DietPreferenceSection.Disclaimer -> section
                    is DietPreferenceSection.Preference -> section.copy(
                        options = section.options.map { item ->
                            when {
                                item.value == option.value -> option
                                // For example, with A selected and B not, setting B as selected
                                // replaces B and turns A off, while setting B as deselected leaves
                                // A selected.
                                option.selected -> item.copy(selected = false)
                                else -> item
                            }
                        }
                    )
                }
            }
            val preference =
                dietPreferences.filterIsInstance<DietPreferenceSection.Preference>().firstOrNull()
            // Compared by equality, so undoing every change disables submit again.
            screenState.copy(
                dietPreferences = dietPreferences,
                isSubmitEnabled = initialDietPreferences != preference
            )
        }
    }

    override fun submit() {
        val screenStateLoaded = stateFlow.value as? DietPreferencesScreenState.Loaded ?: return
        viewModelScope.launch {
            val currentDietPreferences = screenStateLoaded.dietPreferences
                .filterIsInstance<DietPreferenceSection.Preference>()
                .firstOrNull()
            // If the load had no Preference section, the method returns without submitting and
            // without changing state.
            when (submitDietPreferencesUseCase(initialDietPreferences ?: return@launch, currentDietPreferences ?: return@launch)) {
                DietPreferencesResult.Added -> stateFlow.update {
                    DietPreferencesScreenState.PreferenceAdded
                }
                DietPreferencesResult.Updated -> stateFlow.update {
                    DietPreferencesScreenState.PreferenceUpdated
                }
                is DietPreferencesResult.Failure,
                DietPreferencesResult.Invalid -> stateFlow.update {
                    // A failed or invalid submit leaves the Loaded content and shows Error.
                    DietPreferencesScreenState.Error
                }
                else -> Unit
            }
        }
    }
}

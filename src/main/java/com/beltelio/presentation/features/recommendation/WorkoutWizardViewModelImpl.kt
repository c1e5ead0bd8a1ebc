/*
 * Loads filters once at start, lets the user toggle options, and saves them on apply, publishing
 * each step through state. ActiveFiltersManager holds which options are active, and the lists in
 * state are rebuilt from it on each toggle.
 */
package com.beltelio.presentation.features.recommendation

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Filter
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.filters.SetFiltersUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.ActiveFiltersManager
import com.beltelio.presentation.features.filters.copy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

internal class WorkoutWizardViewModelImpl(
    getFiltersUseCase: GetFiltersUseCase,
    private val setFiltersUseCase: SetFiltersUseCase,
) : WorkoutWizardViewModel() {

    private val activeFiltersManager: ActiveFiltersManager = ActiveFiltersManager()

    override val state = MutableStateFlow<WorkoutWizardState>(
        WorkoutWizardState.Loading(filters = emptyList())
    )

    init {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, t ->
                Logger.w(t, "Error in initialisation of WorkoutWizardViewModelImpl")

                // Keeps the filters state already holds, which are empty at start.
                state.update { WorkoutWizardState.Error(filters = it.filters) }
            }
        ) {
            // Only the first emission is used; if the flow completes empty, state stays Loading.
            getFiltersUseCase(true).firstOrNull()?.let { filters ->
                activeFiltersManager.setFilters(filters)

                state.update { WorkoutWizardState.Ready(filters, filters.validate()) }
            }
        }
    }

    private fun List<Filter>.validate(): Boolean {
        // An empty list is never applicable; for example, two filters where one has no active
        // option gives false.
        return isNotEmpty() && all { it.options.any(Filter.Option::isActive) }
    }

    override fun apply() {
        viewModelScope.launch {
            // Switches to Loading and reads the filters in the same update, so the saved list is
            // exactly what state held.
            val filters = state.updateAndGet { WorkoutWizardState.Loading(filters = it.filters) }.filters

            setFiltersUseCase(filters)

            state.update { WorkoutWizardState.Ready(filters, filters.validate()) }
        }
    }

    override fun toggleFilter(filterId: Filter.Id, optionId: Filter.Option.Id) {
        // Ignores unknown filter ids and leaves state unchanged.
        val filter = state.value.filters.firstOrNull { it.id == filterId } ?: return

        activeFiltersManager.toggleFilter(filter, optionId)

        // Rebuilds each option's isActive from the manager and always yields Ready, even from
        // Loading or Error.
        state.update {
            val filters = it.filters.map { f ->
                f.copy(
                    options = f.options.map { o ->
                        o.copy(isActive = activeFiltersManager.isActive(f.id, o.id))
                    }
                )
            }
            WorkoutWizardState.Ready(filters, filters.validate())
        }
    }
}

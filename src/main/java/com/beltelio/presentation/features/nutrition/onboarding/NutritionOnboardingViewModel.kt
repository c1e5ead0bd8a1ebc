/*
 * Drives the nutrition onboarding screen: it loads the available programs once on creation, holds
 * the chosen program and food type, and turns them into a plan request. The UI toggles choices
 * through setProgram and setFoodType, then calls createNutritionPlan, which reads both choices and
 * reports the outcome through nutritionPlanState.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Nutrition
import com.beltelio.common.usecases.nutrition.GetNutritionProgramsUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.domain.usecases.nutrition.CreateNutritionPlanUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.entities.FoodType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class NutritionOnboardingViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getNutritionPrograms: GetNutritionProgramsUseCase,
    private val createNutritionPlan: CreateNutritionPlanUseCase,
) : ViewModel() {

    /**
     * Starts at Idle, moves to Loading, then ends each request in Created, Unauthorised or Error.
     */
    private val _nutritionPlanState = MutableStateFlow<StartPlanState>(StartPlanState.Idle)
    val nutritionPlanState: StateFlow<StartPlanState> = _nutritionPlanState.asStateFlow()

    private val _nutritionState = MutableStateFlow(ProgramState())
    val nutritionState: StateFlow<ProgramState> = _nutritionState.asStateFlow()

    private val _foodTypeState = MutableStateFlow(FoodTypeState(FoodType.values().toList()))
    val foodTypeState: StateFlow<FoodTypeState> = _foodTypeState.asStateFlow()

    init {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // Only the first emission of the programs flow is taken, so later updates are not
                // observed.
                getNutritionPrograms().first()
            }.onFailure {
                // A missing connection is not logged; any other failure is.
                if (it !is NoInternetConnection) {
                    Logger.e(it, "Error loading Nutrition Programs")
                }
            }.let { result ->
                _nutritionState.update { state -> state.copy(all = result.getOrDefault(emptyList())) }
            }
        }
    }

    fun createNutritionPlan() {
        // Returning while Loading keeps a double tap from sending two requests; after Created or
        // Error a new call starts again.
        if (_nutritionPlanState.value is StartPlanState.Loading) return
        _nutritionPlanState.update { StartPlanState.Loading }
        // Choices are read before launching, so changes made while the request runs do not affect
        // it.
        val program = nutritionState.value.selected
        val foodType = foodTypeState.value.selected
        viewModelScope.launch(dispatcher) {
            runCatching {
                // If either choice is still null, the !! throws inside runCatching and the result
                // becomes Error.
                createNutritionPlan(
                    program = program!!,
                    foodType = foodType!!,
                )
            }.let { result ->
                val exception = result.exceptionOrNull()
                val state = when {
                    result.isSuccess -> StartPlanState.Created
                    exception is Unauthorised -> StartPlanState.Unauthorised
                    else -> StartPlanState.Error
                }
                _nutritionPlanState.update { state }
            }
        }
    }

    // Selecting the already selected food type clears the selection.
    fun setFoodType(foodType: FoodType) {
        _foodTypeState.update {
            it.copy(selected = if (it.selected != foodType) foodType else null)
        }
    }

    // Selecting the already selected program clears the selection.
    fun setProgram(program: Nutrition.Program) {
        _nutritionState.update {
            it.copy(selected = if (it.selected != program) program else null)
        }
    }

    data class ProgramState(
        val selected: Nutrition.Program? = null,
        val all: List<Nutrition.Program> = emptyList(),
    )

    data class FoodTypeState(
        val all: List<FoodType> = FoodType.values().toList(),
        val selected: FoodType? = null,
    )

    sealed interface StartPlanState {
        object Idle : StartPlanState
        object Loading : StartPlanState
        object Unauthorised : StartPlanState
        object Error : StartPlanState
        object Created : StartPlanState
    }
}

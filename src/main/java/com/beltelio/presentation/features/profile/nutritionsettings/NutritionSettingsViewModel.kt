package com.beltelio.presentation.features.profile.nutritionsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus
import com.beltelio.presentation.common.viewmodel.launchIfIdle
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.entities.FoodType
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

class NutritionSettingsViewModel(
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
        const val NUTRITION_PROGRAMS = "NUTRITION_PROGRAMS"
    }

    var firstUnusedProgram: NutritionProgramV1Dto? = null
    /**
     * Set only after a successful update and never reset here.
     */
    var programUpdated: Boolean = false

    val nutritionPlanLiveData: MutableLiveData<LoadStatus<NutritionPlanV1Dto?>> =
        handle.getLiveData<LoadStatus<NutritionPlanV1Dto?>>(NUTRITION_PLAN, LoadStatus.Idle)
    private val programsLiveData = handle.getLiveData<LoadStatus<Page<NutritionProgramV1Dto>>>(
        NUTRITION_PROGRAMS,
        LoadStatus.Idle
    )
    /**
     * Null unless the programs status is a Result.
     */
    private val programs: List<NutritionProgramV1Dto>?
        get() = (programsLiveData.value as? LoadStatus.Result)?.data?.content

    private fun saveActiveNutritionPlan(data: LoadStatus<NutritionPlanV1Dto?>) = handle.set(NUTRITION_PLAN, data)

    private fun saveNutritionPrograms(data: LoadStatus<Page<NutritionProgramV1Dto>>) =
        handle.set(NUTRITION_PROGRAMS, data)

    /**
     * Runs only while the plan status is Idle, so a status restored from the SavedStateHandle is
     * not fetched again.
     */
    fun loadProgramsAndActivePlan() = launchIfIdle(nutritionPlanLiveData) {
        val programsStatus = nutritionProgramRepository.getNutritionPrograms()
        // Programs must be stored before the plan is read, because setFirstUnusedProgram looks
        // them up through the programs getter.
        saveNutritionPrograms(programsStatus)

        // If the programs did not load, the plan is not fetched and carries the programs'
        // non-success status instead.
        if (programsStatus !is LoadStatus.Result) {
            saveActiveNutritionPlan(programsStatus.bypassNonSuccessfulStatus())
            return@launchIfIdle
        }

        val nutritionPlanStatus = nutritionProgramRepository.getActiveNutritionPlanFromLocal()

        nutritionPlanStatus.onSuccess { setFirstUnusedProgram(it) }
        saveActiveNutritionPlan(nutritionPlanStatus)
    }

    fun stopNutritionPlan(nutritionPlan: NutritionPlanV1Dto) = launchIfNotLoading(nutritionPlanLiveData) {
        val status = nutritionProgramRepository.stopNutritionPlan(nutritionPlan)
        saveActiveNutritionPlan(
            if (status is LoadStatus.Result) LoadStatus.NotFound else status.bypassNonSuccessfulStatus()
        )
    }

    fun updateNutritionPlan(
        nutritionPlan: NutritionPlanV1Dto,
        nutritionProgram: NutritionProgramV1Dto?,
        foodType: FoodType?
    ) {
        // With no program chosen, the plan is updated with the program it already has.
        val programToUpdate = nutritionProgram ?: nutritionPlan.nutritionProgram
        launchIfNotLoading(nutritionPlanLiveData) {
            val createStatus = nutritionProgramRepository.updateNutritionPlan(nutritionPlan, programToUpdate, foodType)
            createStatus.onSuccess {
                setFirstUnusedProgram(it)
                programUpdated = true
            }
            saveActiveNutritionPlan(createStatus)
        }
    }

    // Keeps the previous value when no program differs from the plan's current one.
    private fun setFirstUnusedProgram(currentPlan: NutritionPlanV1Dto) {
        programs?.find { it.id != currentPlan.nutritionProgram?.id }?.let { firstUnusedProgram = it }
    }
}

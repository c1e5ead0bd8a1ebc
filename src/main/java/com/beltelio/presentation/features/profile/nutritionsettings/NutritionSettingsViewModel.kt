/*
 * Keeps a nutrition screen's program list and active plan as LoadStatus values in the
 * SavedStateHandle, so they outlive process recreation. Loading fetches the programs first and
 * only then reads the repository's cached plan. Stops and updates call the repository and then
 * re-read that cached plan. Every write goes through the two save helpers into the handle, and the
 * plan's LiveData gates each launch.
 */
package com.beltelio.presentation.features.profile.nutritionsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus
import com.beltelio.presentation.common.viewmodel.launchIfIdle
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.entities.FoodType
import kotlinx.coroutines.flow.first

class NutritionSettingsViewModel(
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
        const val NUTRITION_PROGRAMS = "NUTRITION_PROGRAMS"
    }

    /**
     * The first program whose id differs from the active plan's program; it stays null until a
     * plan loads while the programs are available.
     */
    var firstUnusedProgram: Nutrition.Program? = null
    /**
     * Set once an update left an active plan, and never reset here.
     */
    var programUpdated: Boolean = false

    val nutritionPlanLiveData: MutableLiveData<LoadStatus<Nutrition.Plan>> =
        handle.getLiveData<LoadStatus<Nutrition.Plan>>(NUTRITION_PLAN, LoadStatus.Idle)
    private val programsLiveData = handle.getLiveData<LoadStatus<List<Nutrition.Program>>>(
        NUTRITION_PROGRAMS,
        LoadStatus.Idle
    )
    /**
     * Null unless the programs status is a Result, so no unused program can be picked before a
     * successful programs load.
     */
    private val programs: List<Nutrition.Program>?
        get() = (programsLiveData.value as? LoadStatus.Result)?.data

    /**
     * Setting a key on the handle also updates the LiveData that getLiveData returned for it, so
     * observers of nutritionPlanLiveData see each saved status.
     */
    private fun saveActiveNutritionPlan(data: LoadStatus<Nutrition.Plan>) = handle.set(NUTRITION_PLAN, data)

    private fun saveNutritionPrograms(data: LoadStatus<List<Nutrition.Program>>) =
        handle.set(NUTRITION_PROGRAMS, data)

    fun loadProgramsAndActivePlan() = launchIfIdle(nutritionPlanLiveData) {
        // Only the flow's first emission is taken, so the programs status is read once per load.
        val programsStatus = nutritionProgramRepository.getNutritionPrograms().mapToLoadStatusResult().catchNetworkErrors().first()
        saveNutritionPrograms(programsStatus)

        // A failed programs load is passed on as the plan status through
        // bypassNonSuccessfulStatus, and the cached plan is never read.
        if (programsStatus !is LoadStatus.Result) {
            saveActiveNutritionPlan(programsStatus.bypassNonSuccessfulStatus())
            return@launchIfIdle
        }

        val nutritionPlanStatus = getActiveNutritionPlanFromLocal()

        nutritionPlanStatus.ifSuccess { setFirstUnusedProgram(it) }
        saveActiveNutritionPlan(nutritionPlanStatus)
    }

    /**
     * A successful stop leaves no active plan, which is saved as NotFound; a failed one keeps the
     * plan.
     */
    fun stopNutritionPlan(nutritionPlan: Nutrition.Plan) = launchIfNotLoading(nutritionPlanLiveData) {
        nutritionProgramRepository.stopNutritionPlan(nutritionPlan.id)
        saveActiveNutritionPlan(getActiveNutritionPlanFromLocal())
    }

    fun updateNutritionPlan(
        nutritionPlan: Nutrition.Plan,
        nutritionProgram: Nutrition.Program?,
        foodType: FoodType?
    ) {
        // A null program re-sends the plan's current program id, for example when only the food
        // type changes.
        val programToUpdate = nutritionProgram ?: nutritionPlan.program
        launchIfNotLoading(nutritionPlanLiveData) {
            nutritionProgramRepository.updateProgram(programToUpdate.id)
            // The food type is updated only when one is given, and only after the program update.
            foodType?.let { nutritionProgramRepository.updateFoodType(it) }
            val createStatus = getActiveNutritionPlanFromLocal()
            createStatus.ifSuccess {
                setFirstUnusedProgram(it)
                programUpdated = true
            }
            saveActiveNutritionPlan(createStatus)
        }
    }

    // Keeps the previous value when no program differs from the plan's current one.
    private fun setFirstUnusedProgram(currentPlan: Nutrition.Plan) {
        // With programs [A, B], a plan on A picks B, and a plan on B picks A.
        programs?.find { it.id != currentPlan.program.id }?.let { firstUnusedProgram = it }
    }

    // The plan that the repository keeps after its last load, update or stop; none is NotFound.
    private suspend fun getActiveNutritionPlanFromLocal(): LoadStatus<Nutrition.Plan> =
        nutritionProgramRepository.getCachedNutritionPlan()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound
}

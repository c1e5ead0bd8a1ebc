/*
 * Loads the nutrition programs and the active plan, publishes the plan as a LoadStatus through
 * nutritionPlanLiveData, and lets the screen stop or change that plan. Every action ends by
 * re-reading the repository's cached plan instead of using a call's return value, so the published
 * status follows that cache. Programs are kept in a private LiveData and read back through
 * programs to pick firstUnusedProgram, so that choice can only be made after
 * loadProgramsAndActivePlan has stored a successful result.
 */
package com.beltelio.presentation.features.progress.nutritionsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.launchIfIdle
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.entities.FoodType
import kotlinx.coroutines.flow.first

class NutritionSettingsViewModel(
    private val nutritionProgramRepository: NutritionProgramRepository
) : ViewModel() {

    private val programsLiveData = MutableLiveData<LoadStatus<List<Nutrition.Program>>>(LoadStatus.Idle)
    private val nutritionPlan = MutableLiveData<LoadStatus<Nutrition.Plan>>(LoadStatus.Idle)
    val nutritionPlanLiveData: LiveData<LoadStatus<Nutrition.Plan>> = nutritionPlan

    /**
     * Stays null until a plan is published while programs are available, and keeps its last value
     * when a later search finds no other program.
     */
    var firstUnusedProgram: Nutrition.Program? = null
    var programUpdated = false // to track any update on nutrition program or food type

    /**
     * Null unless the last programs load ended as LoadStatus.Result, for example after a network
     * error.
     */
    private val programs: List<Nutrition.Program>?
        get() = (programsLiveData.value as? LoadStatus.Result<List<Nutrition.Program>>)?.data

    fun loadProgramsAndActivePlan() {
        launchIfIdle(nutritionPlan) {
            // first() takes only the first emission of the flow, so later emissions from the
            // repository are not observed here.
            val programsStatus = nutritionProgramRepository.getNutritionPrograms().mapToLoadStatusResult().catchNetworkErrors().first()
            // Programs are stored before the plan is published so that setFirstUnusedProgram,
            // called next, can read them.
            programsLiveData.value = programsStatus
            nutritionPlan.value = getActiveNutritionPlanFromLocal().apply {
                if (this is LoadStatus.Result) setFirstUnusedProgram(data)
            }
        }
    }

    fun stopNutritionPlan(nutritionPlan: Nutrition.Plan) {
        launchIfNotLoading(this.nutritionPlan) {
            // A successful stop is published as NotFound, meaning there is no active plan anymore;
            // a failed one keeps the plan.
            nutritionProgramRepository.stopNutritionPlan(nutritionPlan.id)
            this@NutritionSettingsViewModel.nutritionPlan.value = getActiveNutritionPlanFromLocal()
        }
    }

    fun updateNutritionPlan(
        nutritionPlan: Nutrition.Plan,
        nutritionProgram: Nutrition.Program?,
        foodType: FoodType?
    ) {
        // With no new program chosen, the plan's current one is resubmitted, so updateProgram runs
        // on every update.
        val resolvedProgram = nutritionProgram ?: nutritionPlan.program
        launchIfNotLoading(this.nutritionPlan) {
            nutritionProgramRepository.updateProgram(resolvedProgram.id)
            // A null foodType leaves the food type unchanged.
            foodType?.let { nutritionProgramRepository.updateFoodType(it) }
            this@NutritionSettingsViewModel.nutritionPlan.value = getActiveNutritionPlanFromLocal().apply {
                if (this is LoadStatus.Result) {
                    setFirstUnusedProgram(data)
                    // This is set once an update left an active plan, and is never reset to false
                    // in this class.
                    programUpdated = true
                }
            }
        }
    }

    /**
     * Picks the first program in list order whose id differs from the plan's; with programs A and
     * B and a plan on A, B is chosen.
     */
    private fun setFirstUnusedProgram(currentPlan: Nutrition.Plan) {
        programs?.firstOrNull { program ->
            program.id != currentPlan.program.id
        }?.let { firstUnusedProgram = it }
    }

    // The plan that the repository keeps after its last load, update or stop; none is NotFound.
    private suspend fun getActiveNutritionPlanFromLocal(): LoadStatus<Nutrition.Plan> =
        nutritionProgramRepository.getCachedNutritionPlan()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound
}

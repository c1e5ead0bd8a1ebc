/*
 * Creates, updates and stops nutrition plans through the repository, reporting progress through
 * loadingStatus and the last failure through error. Create and update first set LOADING and build
 * a configuration from the program and food type; each repository callback then sets LOADED or
 * ERROR. Callers observe loadingStatus and read error once it turns ERROR.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanConfigurationV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanFilterV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

class NutritionPlanViewModel(application: Application,
                             private val repository: NutritionProgramRepository)
    : AndroidViewModel(application) {

    /**
     * Starts at IDLE. error holds the last repository failure and is read by observers after
     * ERROR.
     */
    var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var error: ErrorDto? = null

    init {
        loadingStatus.value = LoadingStatus.IDLE
    }

    /**
     * A null program gives ERROR without any request and leaves error unchanged, so observers see
     * whatever message was stored before.
     */
    fun createNutritionPlan(nutritionProgram: NutritionProgramV1Dto?, foodType: FoodType?) {
        loadingStatus.value = LoadingStatus.LOADING
        nutritionProgram?.let {
            val nutritionPlanConfiguration: NutritionPlanConfigurationV1Dto =
                getNutritionPlanConfiguration(it, foodType)
            // Setting value from these callbacks requires them to run on the main thread, as
            // MutableLiveData.setValue does.
            repository.createNutritionPlan(nutritionPlanConfiguration, {
                // Only plan creation is tracked as a start; updates are not.
                ServiceLocator.tracking.trackNutritionPlanStarted()
                loadingStatus.value = LoadingStatus.LOADED
            }, {
                error = it
                loadingStatus.value = LoadingStatus.ERROR
            })
        } ?: run {
            loadingStatus.value = LoadingStatus.ERROR
        }
    }

    fun updateNutritionPlan(nutritionPlan: NutritionPlanV1Dto,
                            nutritionProgram: NutritionProgramV1Dto?,
                            foodType: FoodType?) {
        // Same flow as create, but it sends the existing plan along with the new configuration.
        loadingStatus.value = LoadingStatus.LOADING
        nutritionProgram?.let {
            val nutritionPlanConfiguration: NutritionPlanConfigurationV1Dto =
                getNutritionPlanConfiguration(it, foodType)
            repository.updateNutritionPlan(
                nutritionPlan,
                nutritionPlanConfiguration,
                {
                    loadingStatus.value = LoadingStatus.LOADED
                }, {
                    error = it
                    loadingStatus.value = LoadingStatus.ERROR
                })
        } ?: run {
            loadingStatus.value = LoadingStatus.ERROR
        }
    }

    fun stopNutritionPlan(nutritionPlan: NutritionPlanV1Dto) {
        // No LOADING is set first. On success the plan held by nutritionPlanManager is cleared
        // before LOADED is published.
        repository.stopNutritionPlan(nutritionPlan, {
            ServiceLocator.nutritionPlanManager.nutritionPlan = null
            loadingStatus.value = LoadingStatus.LOADED
        }, {
            error = it
            loadingStatus.value = LoadingStatus.ERROR
        })
    }

    private fun getNutritionPlanConfiguration(
        nutritionProgram: NutritionProgramV1Dto,
        foodType: FoodType?
    ): NutritionPlanConfigurationV1Dto {
        // A specific food type gives a filter holding its id, ALL gives a filter with an empty
        // set, and null gives no filter at all. So ALL and null reach the repository differently.
        val filter: NutritionPlanFilterV1Dto? = when {
            foodType != null
                    && foodType != FoodType.ALL -> NutritionPlanFilterV1Dto.builder()
                .withFoodTypes(setOf(foodType.id))
                .build()
            foodType == FoodType.ALL -> NutritionPlanFilterV1Dto.builder()
                .withFoodTypes(emptySet())
                .build()
            else -> null
        }
        return NutritionPlanConfigurationV1Dto.builder()
            .withNutritionProgramId(nutritionProgram.id)
            .withFilter(filter)
            .build()
    }
}

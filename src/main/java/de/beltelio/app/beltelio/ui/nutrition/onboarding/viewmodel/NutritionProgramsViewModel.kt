/*
 * Loads the list of nutrition programs as soon as the view model is built and publishes it in
 * nutritionPrograms, with progress in loadingStatus and any failure in error. It also holds the
 * program and food type chosen during onboarding, which the activity reads to track them and
 * create the plan.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto

class NutritionProgramsViewModel(application: Application,
                                 private val repository: NutritionProgramRepository)
    : AndroidViewModel(application), NetworkLoadingViewModel {

    /**
     * Both fields are set from outside and stay null until a choice is made.
     */
    var selectedFoodType: FoodType? = null
    var selectedNutritionProgram: NutritionProgramV1Dto? = null
    override var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var nutritionPrograms: MutableLiveData<List<NutritionProgramV1Dto>> = MutableLiveData()
    var error: ErrorDto? = null

    init {
        loadingStatus.value = LoadingStatus.IDLE
        // IDLE is replaced by LOADING right away, so each new instance sends one request.
        loadNutritionPlans()
    }

    private fun loadNutritionPlans() {
        loadingStatus.value = LoadingStatus.LOADING
        repository.getNutritionPrograms({
            // The list is set before LOADED, so observers reacting to LOADED already see it.
            nutritionPrograms.value = it
            loadingStatus.value = LoadingStatus.LOADED
        }, {
            error = it
            loadingStatus.value = LoadingStatus.ERROR
        })
    }
}

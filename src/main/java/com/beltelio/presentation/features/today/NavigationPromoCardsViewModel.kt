/*
 * Fetches a nutrition plan and a fitness-check program, and sends changes to the user's vital-data
 * consent. Each result is kept as a LoadStatus under its own SavedStateHandle key, starts as Idle
 * and survives process recreation. getData fills the nutrition and fitness keys one after the
 * other and only then sets the combined key to a Result, so once data changes, observers can read
 * both other keys. patchVitalConsent is guarded by its own LiveData, apart from getData.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.viewmodel.launchIfIdle

import beltelio.rest.dto.v1.vital.WeightVitalV1Dto

import kotlinx.coroutines.flow.first

class NavigationPromoCardsViewModel(
    private val fitnessCheckRepository: FitnessCheckRepository,
    private val nutritionProgramRepository: NutritionProgramRepository,
    internal val userRepository: UserRepository,
    private val handle: SavedStateHandle
) : ViewModel() {
    val data = handle.getLiveData<LoadStatus<Boolean>>(FITNESS_AND_NUTRITION, LoadStatus.Idle)
    val vitalConsentLiveData = handle.getLiveData<LoadStatus<Any>>(VITAL_CONSENT, LoadStatus.Idle)
    val nutritionPlanLiveData = handle.getLiveData<LoadStatus<Any>>(NUTRITION_PLAN, LoadStatus.Idle)
    val fitnessCheckLiveData = handle.getLiveData<LoadStatus<LegacyFitnessCheckProgram>>(FITNESS_CHECK, LoadStatus.Idle)

    /**
     * Does nothing when accountManager has no user, the user has no id, or the requested consent
     * already equals storeVitalData; in those cases vitalConsentLiveData keeps its previous
     * status.
     */
    fun patchVitalConsent(consentGiven: Boolean, weightVitalV1Dto: WeightVitalV1Dto? = null) {
        launchIfIdle(vitalConsentLiveData) {
            App.instance.injection.accountManager.user?.let { user ->
                if (consentGiven != user.storeVitalData) {
                    user.id?.let { id ->
                        saveVitalConsent(
                            userRepository.updateVitalConsent(id, consentGiven, weightVitalV1Dto)
                        )
                    }
                }
            }
        }
    }

    // JVM name keeps this apart from the getter of [data]
    @JvmName("getData_2")
    fun getData() {
        launchIfIdle(data) {
            // Each lookup takes the flow's first emission, and a null is stored as NotFound. For
            // example, with no active plan NUTRITION_PLAN becomes NotFound while data still ends
            // as Result(true).
            saveActiveNutritionPlan(nutritionProgramRepository.getNutritionPlan().first()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound)
            saveFitnessCheckProgram(fitnessCheckRepository.fetchProgram().first()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound)
            saveData(LoadStatus.Result(true))
        }
    }

    private fun saveData(data: LoadStatus<Any>) {
        handle[FITNESS_AND_NUTRITION] = data
    }

    /**
     * Returns its argument after storing it, so the call can be used inline.
     */
    private fun saveFitnessCheckProgram(data: LoadStatus<LegacyFitnessCheckProgram>) = data.also {
        handle[FITNESS_CHECK] = it
    }

    internal fun saveVitalConsent(data: LoadStatus<Any>) {
        handle[VITAL_CONSENT] = data
    }

    private fun saveActiveNutritionPlan(data: LoadStatus<Nutrition.Plan>) = data.also {
        handle[NUTRITION_PLAN] = it
    }

    companion object {
        const val FITNESS_AND_NUTRITION = "FITNESS_AND_NUTRITION"
        const val FITNESS_CHECK = "FITNESS_CHECK"
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
        const val VITAL_CONSENT = "VITAL_CONSENT"
    }
}

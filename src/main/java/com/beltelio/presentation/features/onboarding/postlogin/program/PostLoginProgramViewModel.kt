/*
 * Builds a program recommendation request from the onboarding answers and publishes the
 * repository's result through LiveData. getRecommendation turns the chosen goal and level into
 * DTOs, substituting defaults where the configuration holds -1, and wraps them in a
 * RecommendedProgramConfiguration. The work runs inside launchIfNotLoading, keyed on
 * programRecommendation, so observers read the outcome as a LoadStatus.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.entities.RecommendedProgramConfiguration
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto

class PostLoginProgramViewModel(
    private val programRepository: ProgramRepository
) : ViewModel() {

    val programRecommendation = MutableLiveData<LoadStatus<ProgramV1Dto>>()

    fun getRecommendation(onboardingConfiguration: OnboardingConfiguration) {
        launchIfNotLoading(programRecommendation) {

            val goal = GoalV1Dto
                .builder()
                .withId(if (onboardingConfiguration.goalId == -1L) Goal.getDefaultGoal().dto.id else onboardingConfiguration.goalId)
                .build()

            val levelDto = IntensityV1Dto
                .builder()
                .withLevel(if (onboardingConfiguration.levelOrdinal == -1) 1 else onboardingConfiguration.levelOrdinal + 1)
                .build()

            val configuration =
                RecommendedProgramConfiguration(listOf(goal.id), levelDto.level, true)

            programRecommendation.value =
                programRepository.getSingleProgramRecommendationLegacy(configuration)
        }
    }

}

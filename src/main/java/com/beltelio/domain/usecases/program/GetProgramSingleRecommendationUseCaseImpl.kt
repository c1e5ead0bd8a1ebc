/*
 * Asks the repository for one recommended program, built from the first onboarding snapshot. The
 * goal is the stored goal, or the default goal when none is stored. The intensity level is derived
 * from the stored difficulty.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Program
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.program.GetProgramSingleRecommendationUseCase
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.entities.RecommendedProgramConfiguration
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import kotlinx.coroutines.flow.first

class GetProgramSingleRecommendationUseCaseImpl(private val programRepository: ProgramRepository,
                                                private val onboardingRepository: OnboardingRepository) : GetProgramSingleRecommendationUseCase
{
    override suspend fun invoke(): Program
    {
        // first() suspends until onboarding data emits once and then stops collecting, so later
        // onboarding changes do not affect this call.
        val onboardingData = onboardingRepository.getOnboardingData().first()
        val goal = GoalV1Dto.builder().withId(onboardingData.goalId
                                              ?: Goal.getDefaultGoal().dto.id).build()
        // The level is the difficulty's enum ordinal plus one, so the first constant gives 1 and
        // the third gives 3; a missing difficulty also gives 1.
        val intensity = IntensityV1Dto.builder().withLevel((onboardingData.difficulty?.ordinal ?: 0) + 1).build()
        val recommendedProgramConfiguration = RecommendedProgramConfiguration(listOf(goal.id), intensity.level, true)
        return programRepository.getSingleProgramRecommendation(recommendedProgramConfiguration)
    }
}

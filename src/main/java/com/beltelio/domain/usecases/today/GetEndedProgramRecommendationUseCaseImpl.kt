/*
 * Picks one program to recommend after the user finishes a program. It reads the current user
 * once, builds a RecommendedProgramConfiguration from the ended program, falling back to the
 * user's training preferences when the program is null or lacks a usable goal or level, and asks
 * ProgramRepository for a single match.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.models.EndedPlan
import com.beltelio.common.models.Gender
import com.beltelio.common.models.Goal
import com.beltelio.common.models.Program
import com.beltelio.common.models.User
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.today.GetEndedProgramRecommendationUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.presentation.entities.RecommendedProgramConfiguration
import kotlinx.coroutines.flow.first

class GetEndedProgramRecommendationUseCaseImpl(
    private val programRepository: ProgramRepository,
    private val getUserUseCase: GetUserUseCase,
) : GetEndedProgramRecommendationUseCase {

    override suspend fun invoke(endedProgram: EndedPlan.Program?): Program {
        // first() takes only the user flow's current value and then stops collecting, so the call
        // returns instead of waiting for later updates.
        val currentUser = getUserUseCase().first()
        val configuration = createConfiguration(endedProgram, currentUser)
        return programRepository.getSingleProgramRecommendation(configuration)
    }

    fun createConfiguration(endedProgram: EndedPlan.Program?, user: User): RecommendedProgramConfiguration {
        val goalIds = listOf(
            Goal.Id.GainMuscles,
            Goal.Id.BodyMind,
            Goal.Id.TightenUp,
            Goal.Id.LoseWeight
        )

        // The ended program's goal is kept only if it is one of these four ids. Otherwise,
        // including when the program or its goal is null, the user's preferred goal applies. For
        // example, an ended program with goal LoseWeight yields LoseWeight.
        val goalId = goalIds.firstOrNull { goalId ->
            goalId == endedProgram?.goal?.id
        } ?: user.trainingPreferences.goalId
        val levelId = endedProgram?.level ?: user.trainingPreferences.level
        // Excludes the ended program and its follow-up, if it has one, so neither is recommended
        // again.
        val excludeProgramIds = mutableListOf<Long>().apply {
            endedProgram?.apply {
                add(id)
                followupProgramId?.let { add(it) }
            }
            // Programs aimed at women are not recommended to male users
            if (user.gender == Gender.Male) {
                add(Program.Id.PilatesFuerJungeMuetter.value)
                add(Program.Id.PilatesFuerJungeMuetterDiastase.value)
                add(Program.Id.YogaFuerSchwangere.value)
                add(Program.Id.HelloBabybauch.value)
                add(Program.Id.BikiniBody.value)
                add(Program.Id.Powerleggs.value)
            }
        }

        // The request always asks for non-free programs and carries exactly one goal id.
        return RecommendedProgramConfiguration(
            goalIds = listOf(goalId.value),
            level = levelId.value,
            isFree = false,
            exclude = excludeProgramIds
        )
    }
}

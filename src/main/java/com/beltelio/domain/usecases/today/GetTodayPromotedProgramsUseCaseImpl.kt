/*
 * Maps each emission of the last ended plan to a list of at most two programs. The list holds the
 * follow-up program, loaded by id, and a recommendation based on the ended program. Missing
 * entries are dropped.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.models.Program
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.today.GetEndedProgramRecommendationUseCase
import com.beltelio.common.usecases.today.GetTodayPromotedProgramsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetTodayPromotedProgramsUseCaseImpl(
    private val planRepository: PlanRepository,
    private val programRepository: ProgramRepository,
    private val getEndedProgramRecommendationUseCase: GetEndedProgramRecommendationUseCase,
) : GetTodayPromotedProgramsUseCase {
    override operator fun invoke(): Flow<List<Program>> {
        return planRepository.fetchLastEnded().map {
            listOfNotNull(
                it?.program?.followupProgramId?.let {
                    // first() takes one snapshot of the program, so later changes to it do not
                    // re-emit.
                    programRepository.getProgram(it).first()
                },
                getEndedProgramRecommendationUseCase(it?.program),
            )
        }
    }
}

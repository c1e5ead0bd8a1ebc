package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Goal
import com.beltelio.common.models.Level
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.program.GetRecommendedProgramsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.utils.FilterHelper
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import beltelio.rest.dto.v1.program.ProgramV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * This use case is composed of 2 requests.
 * The first request gets a program matching the current user's goal and level.
 *
 * From this request, we need to create a new query
 * Where we exclude those programs from the request and, for users without premium,
 * search only for free programs
 */
class GetRecommendedProgramsUseCaseImpl(
    private val programRepository: ProgramRepository,
    private val getUserUseCase: GetUserUseCase
) : GetRecommendedProgramsUseCase {
    private fun getQuery(
        goalId: Goal.Id? = null,
        level: Level? = null,
        isFree: Boolean,
        exclude: List<Long> = emptyList()
    ): String {
        return with(FilterHelper) {
            buildRsql(
                buildGoalIds(goalId?.value),
                buildLevels(level?.value),
                buildFree(if (isFree) true else null),
                buildExcludes(*exclude.toTypedArray())
            )
        } ?: ""
    }

    /**
     * Cold flow, so each collection re-runs both requests. A failed first request throws before
     * the second one is sent.
     */
    override operator fun invoke(): Flow<List<ProgramV1Dto>> = flow {
        // Only the user's first emission is used. Later user changes do not re-run the queries.
        val user = getUserUseCase().first()

        val query = getQuery(
            goalId = user.trainingPreferences.goalId,
            level = user.trainingPreferences.level,
            isFree = user.isPremium.not(),
        )

        /**
         * Once we obtain the programs for the current user, we extract their ids [ids]
         */
        val currentUserPrograms = programRepository
            .getRecommendedProgramsByQuery(query, RECOMMENDED_PROGRAMS_PAGE_SIZE)
            .takeIfInstanceOrThrow<List<ProgramV1Dto>>()

        // These ids become excludes in the second query, so the matched program is not listed
        // twice.
        val ids = currentUserPrograms.map { it.id }

        /**
         * In this second request, we build a new endpoint query
         * with the objective to search now for further programs, excluding the ones above.
         */
        val query2 = getQuery(
            isFree = user.isPremium.not(),
            exclude = ids,
        )
        val otherUserPrograms = programRepository
            .getRecommendedProgramsByQuery(query2, PAGE_SIZE)
            .let { loadStatus ->
                if (loadStatus is LoadStatus.Result) {
                    // The matched programs come first, then the others. With the page sizes below
                    // that is at most 1 + 7 = 8 items.
                    LoadStatus.Result(currentUserPrograms + loadStatus.data)
                } else {
                    loadStatus.copy()
                }
            }

        // Any status other than Result is turned into an exception here instead of being emitted.
        val newPrograms = otherUserPrograms
            .takeIfInstanceOrThrow<List<ProgramV1Dto>>()

        emit(newPrograms)
    }

    /**
     * A Result whose data is null falls through to the "handled in expression"
     * IllegalStateException. The cast checks only the erased List type, not its elements.
     */
    private inline fun <reified T> LoadStatus<*>.takeIfInstanceOrThrow(): T =
        (this as? LoadStatus.Result<*>)?.data as T?
            ?: throw when (this) {
                LoadStatus.Idle, LoadStatus.Loading -> IllegalStateException("State $this should not be used in a UseCase")
                is LoadStatus.Result -> IllegalStateException("Result is handled in expression")
                LoadStatus.Unauthorised -> Unauthorised()
                LoadStatus.NotFound -> NotFound()
                is LoadStatus.Error -> NetworkError(this.error.message)
            }

    private companion object {
        private const val PAGE_SIZE = 7
        /**
         * Only one program is taken from the goal-and-level query. The second query adds up to
         * PAGE_SIZE more.
         */
        private const val RECOMMENDED_PROGRAMS_PAGE_SIZE = 1
    }
}

/*
 * Supplies goals two ways: getGoals streams the stored list and refreshes it from the goal service
 * whenever collection starts, while the deprecated fetchGoals streams REST DTOs behind an
 * in-memory last-value cache. Both paths drop the goal whose id matches Goal.INDIVIDUAL.id.
 */
package com.beltelio.data.repositories

import com.beltelio.common.repositories.GoalRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.data.api.RestService
import com.beltelio.data.daos.GoalDao
import com.beltelio.data.entities.Goal
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.network.services.GoalService

import beltelio.rest.dto.v1.program.GoalV1Dto

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class GoalRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val goalDao: GoalDao,
    private val goalService: GoalService,
    private val restService: RestService
) : GoalRepository {
    /**
     * onStart runs the refresh before the DAO flow is collected, so an exception from loadGoals
     * ends the flow before any stored goals are emitted.
     */
    override fun getGoals(): Flow<List<com.beltelio.common.models.Goal>> {
        return goalDao
            .get()
            .onStart { loadGoals() }
    }

    private suspend fun loadGoals() {
        val page = goalService.getGoals().getValueOrThrow()

        val goals = page.content
            .filterNot { it.id == Goal.INDIVIDUAL.id }
            .map { it.toModel() }
        goalDao.set(goals)
    }

    @Deprecated("Dto cache")
    private val cache = AtomicReference<List<GoalV1Dto>?>(null)

    /**
     * Entries with a null id are kept, along with every entry whose id differs from the individual
     * goal's.
     */
    private fun List<GoalV1Dto>.removeIndividualGoal() = filter {
        it.id == null || it.id != Goal.INDIVIDUAL.id
    }

    @Deprecated("Use getGoals()")
    override fun fetchGoals(): Flow<List<GoalV1Dto>> = flow {
        // When a cached list exists, a collector receives two lists: the previous result first,
        // then the fresh one.
        cache.get()?.let { emit(it) }

        when (val response = restService.fetchGoals().toNetworkResult()) {
            is NetworkResult.Success -> emit(response.value.content.removeIndividualGoal())
            is NetworkResult.Failure -> throw (response.networkError)
        }
    }
        .onEach { cache.set(it) }
        .flowOn(dispatcher)
}

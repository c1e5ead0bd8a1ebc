/*
 * Caches workout streak and statistics in a local DAO and exposes them as flows, refreshing them
 * from network services. Streak reads combine the stored streak with an optional reload of the
 * weekly streak target, and a reload error is thrown to the collector. Statistics reads fetch on
 * start. The fetch stores a successful result in the DAO or publishes the failure through a single
 * shared state flow. The read flow combines that flow with the stored data to choose between
 * success, offline, error and processing.
 */
package com.beltelio.repositories

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.getEndDateBasedOnInterval
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.state.SingleUseEvent
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.database.daos.StatisticsDao
import com.beltelio.database.entities.Streak
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.TargetsDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FitnessProgressService
import com.beltelio.network.services.StatisticService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [StatisticsRepository]'s implementation [StatisticsRepositoryImpl]
 */
internal class StatisticsRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val progressService: FitnessProgressService,
    private val statisticsService: StatisticService,
    private val statisticsDao: StatisticsDao,
) : StatisticsRepository {

    /**
     * A null payload means no failure. Because this is one field, a failed fetch for any interval
     * reaches every collected statistics flow.
     */
    private val networkFailureFlow: MutableStateFlow<SingleUseEvent<NetworkResult.Failure?>> = MutableStateFlow(SingleUseEvent(null))

    override fun getStreak(invalidate: Boolean): Flow<com.beltelio.common.models.Streak> {
        val streakFlow = statisticsDao.getStreak()
        // Emits the reload error, or null once the streak target was reloaded
        val networkFlow = flow<Throwable?> {
            runCatching { reloadTarget() }
                .onFailure { emit(it) }
                .onSuccess { emit(null) }
        }
        // Without invalidate, the second flow emits one null, so stored streaks pass through
        // unchanged. With it, the reload runs once and any error it caught is rethrown here.
        // combine produces nothing until both flows have emitted.
        return combine(streakFlow, if (!invalidate) flowOf(null) else networkFlow) { streak: Streak?, error: Throwable? ->
            if (error != null) throw error
            // Null rows become null and are dropped by filterNotNull, so nothing is emitted until
            // a streak is stored. The four entity components map to the model in order.
            streak?.let { (currentStreak, maxStreak, count, value) ->
                com.beltelio.common.models.Streak(currentStreak, maxStreak, count, value)
            }
        }.filterNotNull()
    }

    private suspend fun reloadTarget(
        resource: String = "workout",
        interval: TargetsDto.Interval = TargetsDto.Interval.WEEK,
        type: TargetsDto.Type = TargetsDto.Type.WEEKLY_STREAK
    ) {
        // getValueOrThrow throws on a failed result, and networkFlow's runCatching catches it.
        val targets = progressService.loadTargets(resource, type.name, interval.name).getValueOrThrow()
        // The first WEEKLY_STREAK entry is picked regardless of the type argument. If there is
        // none, checkNotNull throws IllegalStateException, which is also emitted as the flow
        // error.
        val streak = targets.data.firstOrNull { it.targetType == TargetsDto.Type.WEEKLY_STREAK }
        checkNotNull(streak) { "Weekly streak not found" }
        statisticsDao.setStreak(streak.run {
            Streak(currentStreak, maxStreak, count, value)
        })
    }

    override suspend fun getStreakTextNumber(): Int {
        return statisticsDao.getStreakTextNumber()
    }

    override suspend fun setStreakTextNumber(number: Int) {
        statisticsDao.setStreakTextNumber(number)
    }

    override fun clear() {
        // This runs on a new scope, so clear returns before the DAO is cleared and the job is not
        // tied to any caller's lifetime.
        CoroutineScope(dispatcher).launch {
            statisticsDao.clear()
        }
    }

    override suspend fun fetchStatistics(timeInterval: StatisticsTimeInterval) {
        withContext(dispatcher) {
            // Resetting first means collectors see no failure while the request is in flight,
            // rather than the previous error.
            networkFailureFlow.value = SingleUseEvent(null)
            statisticsService.fetchStatistics(
                timeInterval.timeUnit.parameterName,
                timeInterval.size,
                timeInterval.getEndDateBasedOnInterval()
            ).also { result ->
                if (result is NetworkResult.Success) {
                    statisticsDao.setStatistics(timeInterval = timeInterval.toEntity(), statistics = result.value.toEntity())
                }
                if (result is NetworkResult.Failure) {
                    networkFailureFlow.value = SingleUseEvent(NetworkResult.Failure(result.networkError))
                }
            }
        }
    }

    override fun getStatistics(timeInterval: StatisticsTimeInterval): Flow<DataResult<com.beltelio.common.models.Statistics>> {
        // The combine block re-runs whenever the stored statistics or the failure event changes.
        return statisticsDao.getStatistics(timeInterval = timeInterval.toEntity()).combine(networkFailureFlow) { statistics, failureEvent ->
            val failure = failureEvent.getContentIfNotHandled()
            // A failing toModel is logged. A non-Exception Throwable is rethrown, and other
            // exceptions become an Error result.
            val dataResult: DataResult<com.beltelio.common.models.Statistics> = runCatching { statistics?.toModel() }
                .fold(
                    onSuccess = { transformedStats ->
                        when {
                            // The order matters. For example, an Unauthorised failure with no
                            // stored stats gives Unauthorised, while the same failure with cached
                            // stats gives Offline carrying those stats.
                            failure?.networkError is Unauthorised && transformedStats == null -> DataResult.Failure.Unauthorised(failure.networkError)
                            failure != null && transformedStats == null -> DataResult.Failure.Error(failure.networkError)
                            failure != null && transformedStats != null -> DataResult.Value.Offline(transformedStats)
                            transformedStats != null -> DataResult.Value.Success(transformedStats)
                            else -> DataResult.Processing
                        }
                    },
                    onFailure = {
                        Logger.e(it, "Statistics transformation failed")
                        if (it !is Exception) throw it
                        DataResult.Failure.Error(it)
                    }
                )
            dataResult
        }.onStart {
            // onStart runs before upstream collection, so the first combined value comes only
            // after the fetch has finished.
            fetchStatistics(timeInterval)
        }
    }
}

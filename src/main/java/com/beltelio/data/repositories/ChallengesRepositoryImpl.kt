/*
 * Serves challenge lists and details by combining a local cache, the challenges service, the
 * current user and stored downloads. getAll reads rows from challengesDao while a one-shot fetch
 * stores fresh rows through insertRows and reports only failures. getById pairs a single detail
 * fetch with the user and downloads flows, and join and leave call the service before taking one
 * detail from getById.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.transformers.toDetailModel
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.daos.ChallengesDao
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.ChallengeRows
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.ChallengesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ChallengesRepositoryImpl(
    private val challengesService: ChallengesService,
    private val challengesDao: ChallengesDao,
    private val getUserUseCase: GetUserUseCase,
    private val downloadsDao: DownloadsDao
) : ChallengesRepository {

    override suspend fun clear() {
        challengesDao.clear()
    }

    /**
     * Null cache values are dropped, so nothing appears until the DAO holds rows. A non-null
     * loading value is thrown from the combine and ends the flow, while a successful fetch emits
     * nothing more and leaves the leading null in place.
     */
    override fun getAll(): Flow<List<ChallengeRow>> {
        val challenges = challengesDao.getAll().filterNotNull()
        val loading: Flow<Throwable?> = loadChallengesStatusAsError()
        // A leading null lets the cached rows show before the network load finishes
        return combine(challenges, loading.onStart {
            emit(null)
        }) { challengesRows, loadingStatus ->
            if (loadingStatus != null) {
                throw loadingStatus
            }
            challengesRows
        }.distinctUntilChanged()
    }

    /**
     * Requests the detail once per collection. combine then re-maps that same response whenever
     * the user or downloads flow emits, and produces nothing until all three flows have emitted.
     */
    override fun getById(id: String): Flow<ChallengeDetail> {
        val challengeDetailsHttp = flow {
            emit(challengesService.getById(id).getValueOrThrow())
        }
        val userHttp = getUserUseCase.invoke()
        val downloadsLocal = downloadsDao.get()
        return combine(challengeDetailsHttp, userHttp, downloadsLocal) { challengeDetailsResponse, user, downloads ->
            challengeDetailsResponse.toDetailModel(user.roles, downloads)
        }
    }

    override fun join(id: String): Flow<ChallengeDetail> {
        return flow {
            when (val joinChallengeResult = challengesService.join(id)) {
                is NetworkResult.Success -> {
                    joinChallengeResult.value
                    // first() stops after one detail, so this emit waits for the detail fetch plus
                    // one value each from the user and downloads flows.
                    emit(getById(id).first())
                }
                is NetworkResult.Failure -> throw joinChallengeResult.networkError
            }
        }
    }

    /**
     * Works like join with the leave call: the detail is fetched only after success, and a
     * failure's networkError is thrown to the collector.
     */
    override fun leave(id: String): Flow<ChallengeDetail> {
        return flow {
            when (val joinChallengeResult = challengesService.leave(id)) {
                is NetworkResult.Success -> {
                    joinChallengeResult.value
                    emit(getById(id).first())
                }
                is NetworkResult.Failure -> throw joinChallengeResult.networkError
            }
        }
    }

    private suspend fun insertRows(challengeRows: ChallengeRows) {
        // Maps each network row to the domain model and passes the whole list to setAll in one
        // call.
        val challengeRowDomainArrayList = challengeRows.rows.map { it.toModel() }
        challengesDao.setAll(challengeRowDomainArrayList)
    }

    /**
     * Stores the fetched rows and emits the network error, if any.
     */
    private fun loadChallengesStatusAsError(): Flow<Throwable> = flow {
        val challenges = challengesService.getAll()
        when (challenges) {
            is NetworkResult.Success -> insertRows(challenges.value)
            else -> Unit
        }

        when (challenges) {
            is NetworkResult.Failure -> emit(challenges.networkError)
            else -> Unit
        }
    }
}

/*
 * Builds the profile screen's data by calling the REST service one step at a time on the injected
 * dispatcher and filling a fresh ProfileDataWrapper. Each call's outcome is checked right after
 * it. The first status that is not a Result passes through bypassNonSuccessfulStatus and is
 * returned in place of the wrapper, so the later calls never run. Both methods need a signed-in
 * user with an id.
 */
package com.beltelio.data.repositories

import android.util.Log
import com.beltelio.common.repositories.ProfileRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatus.Result
import com.beltelio.data.common.requests.CallOutcome
import com.beltelio.network.NetworkResult
import com.beltelio.network.services.PlanService
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus
import com.beltelio.presentation.entities.ProfileDataWrapper
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import de.beltelio.app.beltelio.com.service.RestService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
    private val planService: PlanService,
    private val accountManager: AccountManager
) : ProfileRepository {

    override suspend fun getLatestData(): LoadStatus<ProfileDataWrapper> = withContext(dispatcher) {
        val user = accountManager.user
        // Throws NullPointerException when there is no user or its id is null, before any request
        // is made.
        val userId = user?.id!!
        // 30 * 6 gives 180 days, counted back from now in epoch milliseconds and sent with the
        // calories request.
        val sixMonthsAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30 * 6)
        val dataWrapper = ProfileDataWrapper()

        val vitalsLatest = CallOutcome.execute(restService.getVitalsLatest())
        if (vitalsLatest is Result) {
            dataWrapper.vitalData = vitalsLatest.data
        }
        // If the vitals call fails, the fitness profile and calories are never requested.
        vitalsLatest.takeIfNotResult()?.let {
            return@withContext it.bypassNonSuccessfulStatus()
        }
        val fitnessProfile = CallOutcome.execute(restService.getFitnessProfile(userId))
        if (fitnessProfile !is Result) {
            return@withContext fitnessProfile.bypassNonSuccessfulStatus()
        }
        // The profile is rebuilt so that totalPrograms holds the ended-program count, which the
        // plan service supplies separately.
        dataWrapper.fitnessProfile = fitnessProfile.data.newBuilder()
            .withTotalPrograms(
                // A failed count lookup is logged and falls back to zero
                runCatching { fetchEndedProgramCount().toLong() }
                    .onFailure { Log.e(javaClass.canonicalName, "Failed to fetch the completed program count") }
                    .getOrDefault(0L)
            )
            .build()
        val caloriesPerDay = CallOutcome.execute(restService.getCaloriesPerDay(userId, sixMonthsAgo))
        if (caloriesPerDay is Result) {
            dataWrapper.calorieData = caloriesPerDay.data.content
        }
        // If the calories call fails, the vitals and profile already collected are dropped.
        return@withContext caloriesPerDay.takeIfNotResult()
                ?.let { it.bypassNonSuccessfulStatus() }
                ?: Result(dataWrapper)
    }

    override suspend fun saveVitalValue(vitalDto: AbstractVitalV1Dto): LoadStatus<ProfileDataWrapper> = withContext(dispatcher) {
        // Unlike getLatestData, a missing id throws IllegalArgumentException here.
        val userId = requireNotNull(accountManager.user?.id)
        val dataWrapper = ProfileDataWrapper()

        val postedVital = CallOutcome.execute(restService.postVital(vitalDto))
        if (postedVital is Result) {
            // The single posted vital is wrapped in a list to fill the same vitalData field that
            // getLatestData fills with the latest vitals.
            dataWrapper.vitalData = listOf(postedVital.data)
        }
        postedVital.takeIfNotResult()?.let {
            return@withContext it.bypassNonSuccessfulStatus()
        }
        // This profile is stored as returned, without the ended-program count.
        val fitnessProfile = CallOutcome.execute(restService.getFitnessProfile(userId))
        if (fitnessProfile is Result) {
            dataWrapper.fitnessProfile = fitnessProfile.data
        }
        return@withContext fitnessProfile.takeIfNotResult()
                ?.let { it.bypassNonSuccessfulStatus() }
                ?: Result(dataWrapper)
    }

    private suspend fun fetchEndedProgramCount(): Int {
        // Only totalElements is read. A failure is thrown so the caller's runCatching can log it
        // and use zero.
        return when (val result = planService.fetchEnded(0, 1)) {
            is NetworkResult.Success -> result.value.totalElements
            is NetworkResult.Failure -> throw result.networkError
        }
    }

    /**
     * Returns null for a Result, so the callers' elvis chains fall through to success. Any other
     * status is cast without a check to the caller's type.
     */
    private fun <T : Any> LoadStatus<out T>.takeIfNotResult(): LoadStatus<T>? {
        return if (this is Result) null else this as LoadStatus<T>
    }
}

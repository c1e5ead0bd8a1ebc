/*
 * Serves onboarding data from a store and onboarding settings from the REST service, keeping the
 * last settings value in memory. A settings collector first receives any cached value and then the
 * fresh server value. Every emitted value is written back to the cache, so later collections start
 * from the newest one.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.OnboardingData
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.store.OnboardingStore
import com.beltelio.data.api.RestService
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.toNetworkResult
import beltelio.rest.dto.v1.onboarding.OnboardingSettingsV1Dto
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class OnboardingRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
    private val onboardingStore: OnboardingStore,
) : OnboardingRepository {

    override fun getOnboardingData(): Flow<OnboardingData> = onboardingStore.onboardingData

    private val cache: AtomicReference<OnboardingSettingsV1Dto?> = AtomicReference()

    override fun getOnboardingSettings(): Flow<OnboardingSettingsV1Dto> =
        flow {
            // Because the cached value is emitted before the network call, a failing call still
            // delivers the earlier settings before the error is thrown.
            cache.get()?.also { emit(it) }

            val dto = restService.getOnboardingSettings().toNetworkResult()

            if (dto is NetworkResult.Success) {
                emit(dto.value)
            }

            if (dto is NetworkResult.Failure) {
                throw dto.networkError
            }
        }
            .onEach { cache.set(it) }
            .flowOn(dispatcher)

    override suspend fun saveOnboardingData(data: OnboardingData) {
        onboardingStore.saveOnboardingData(data)
    }
}

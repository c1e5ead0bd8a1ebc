/*
 * Wraps one repository load in a cold flow: each collector runs its own loadRemoteConfigValues
 * call and gets one value, after which the flow completes.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.models.RemoteConfigValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRemoteConfigValuesUseCaseImpl(
    private val remoteConfigRepository: RemoteConfigRepository,
) : GetRemoteConfigValuesUseCase {
    override operator fun invoke(): Flow<RemoteConfigValues> = flow {
        emit(remoteConfigRepository.loadRemoteConfigValues())
    }
}

/*
 * Suspends while the remote config repository resets its values and loads them again; nothing is
 * returned to the caller.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.usecases.system.ReloadRemoteConfigUseCase

class ReloadRemoteConfigUseCaseImpl(
    private val remoteConfigRepository: RemoteConfigRepository
) : ReloadRemoteConfigUseCase {

    override suspend fun invoke() {
        remoteConfigRepository.resetAndLoadRemoteConfigValues()
    }

}

/*
 * Passes network status through from NetworkStatusRepository unchanged; the return type and any
 * streaming come from that repository.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.repositories.NetworkStatusRepository
import com.beltelio.common.usecases.system.GetNetworkStatusUseCase

class GetNetworkStatusUseCaseImpl(
    private val networkStatusRepository: NetworkStatusRepository
) : GetNetworkStatusUseCase {

    override fun invoke() = networkStatusRepository.getNetworkStatus()

}

/*
 * Offers the network-status contract by checking connectivity once through a global helper.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.models.NetworkStatus
import com.beltelio.common.usecases.system.GetNetworkStatusUseCase
import com.beltelio.presentation.common.network.hasAnyConnection
import kotlinx.coroutines.flow.flowOf

@Deprecated(
    message = "Temporary class that uses deprecated global functions",
    replaceWith = ReplaceWith("GetNetworkStatusUseCaseImpl")
)
class LegacyGetNetworkStatusUseCaseImpl : GetNetworkStatusUseCase {

    /**
     * Sampled once at invoke, so the single emission never reflects later connectivity changes.
     */
    override fun invoke() = flowOf(NetworkStatus(hasAnyConnection(), null))

}

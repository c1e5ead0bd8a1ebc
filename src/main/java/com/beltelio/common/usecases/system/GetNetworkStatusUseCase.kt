/*
 * Declares a non-suspending callable contract returning a Flow that emits NetworkStatus values to
 * collectors.
 */
package com.beltelio.common.usecases.system

import com.beltelio.common.models.NetworkStatus
import kotlinx.coroutines.flow.Flow

interface GetNetworkStatusUseCase {
    operator fun invoke(): Flow<NetworkStatus>
}

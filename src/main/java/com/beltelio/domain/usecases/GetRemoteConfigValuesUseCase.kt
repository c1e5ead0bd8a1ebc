/*
 * Contract for a flow of remote config values that the inbox use cases read.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.RemoteConfigValues
import kotlinx.coroutines.flow.Flow

interface GetRemoteConfigValuesUseCase {
    operator fun invoke(): Flow<RemoteConfigValues>
}

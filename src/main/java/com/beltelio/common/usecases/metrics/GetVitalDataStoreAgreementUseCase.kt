/*
 * Contract whose invoke operator emits the vital data store agreement flag as a Flow.
 */
package com.beltelio.common.usecases.metrics

import kotlinx.coroutines.flow.Flow

interface GetVitalDataStoreAgreementUseCase {
    operator fun invoke(): Flow<Boolean>
}

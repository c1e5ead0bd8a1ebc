/*
 * Suspend operator that records whether vital data storage is allowed and returns nothing.
 */
package com.beltelio.common.usecases.metrics

interface SetVitalDataStoreAgreementUseCase {
    suspend operator fun invoke(isAllowed: Boolean)
}

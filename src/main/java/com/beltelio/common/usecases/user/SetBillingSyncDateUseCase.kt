/*
 * Declares a non-suspending setter that takes the billing sync date in epoch milliseconds as a
 * Long.
 */
package com.beltelio.common.usecases.user

interface SetBillingSyncDateUseCase {
    operator fun invoke(billingSyncDateInEpochMs: Long)
}

/*
 * Declares a non-suspending call that returns the billing sync date as a Long.
 */
package com.beltelio.common.usecases.user

interface GetBillingSyncDateUseCase {
    operator fun invoke(): Long
}

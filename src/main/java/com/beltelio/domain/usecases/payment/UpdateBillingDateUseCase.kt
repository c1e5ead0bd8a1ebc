/*
 * Contract for stamping the billing sync time. invoke takes no input and returns nothing.
 */
package com.beltelio.domain.usecases.payment

interface UpdateBillingDateUseCase {
    operator fun invoke()
}

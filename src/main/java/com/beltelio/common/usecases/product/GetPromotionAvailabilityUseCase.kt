/*
 * Synchronous contract taking discount and trial flags and returning one Boolean.
 */
package com.beltelio.common.usecases.product

interface GetPromotionAvailabilityUseCase {
    operator fun invoke(
        discount: Boolean,
        trial: Boolean
    ): Boolean
}

/*
 * Suspending counterpart of GetActivePlanBannerVisibilityUseCase, taking one Boolean value and
 * returning nothing.
 */
package com.beltelio.common.usecases.program

interface SetActivePlanBannerVisibilityUseCase {
    suspend operator fun invoke(value: Boolean)
}

/*
 * Suspending contract with no arguments returning one Program or null.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.models.Program

interface GetProgramSingleRecommendationUseCase {
    suspend operator fun invoke(): Program?
}

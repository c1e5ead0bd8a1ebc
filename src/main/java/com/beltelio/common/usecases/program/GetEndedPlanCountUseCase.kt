/*
 * Suspending contract returning a nullable Int count; @Throws declares NetworkError for Java
 * callers.
 */
package com.beltelio.common.usecases.program

import com.beltelio.core.networkerrors.NetworkError

interface GetEndedPlanCountUseCase {
    @Throws(NetworkError::class)
    suspend operator fun invoke(): Int?

    companion object
}

/*
 * Suspending contract taking a nullable target UUID and an Int value; @Throws declares
 * NetworkError.
 */
package com.beltelio.common.usecases.progress

import com.beltelio.core.networkerrors.NetworkError
import java.util.UUID

interface SetFitnessTargetUseCase {
    @Throws(NetworkError::class)
    suspend operator fun invoke(targetId: UUID?, value: Int)
}

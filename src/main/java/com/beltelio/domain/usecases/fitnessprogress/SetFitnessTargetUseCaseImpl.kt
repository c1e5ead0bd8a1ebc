/*
 * Saves a fitness target value through the repository and passes the nullable target id along
 * unchanged.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.progress.SetFitnessTargetUseCase
import com.beltelio.core.networkerrors.NetworkError

import java.util.UUID

class SetFitnessTargetUseCaseImpl(
    private val repository: FitnessProgressRepository
) : SetFitnessTargetUseCase {
    @Throws(NetworkError::class)
    override suspend operator fun invoke(targetId: UUID?, value: Int) =
        repository.setTarget(targetId, value)
}

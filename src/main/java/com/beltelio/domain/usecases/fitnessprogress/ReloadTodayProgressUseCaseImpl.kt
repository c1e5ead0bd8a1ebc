/*
 * Implements ReloadTodayProgressUseCase by handing the work to
 * FitnessProgressRepository.reloadTodayProgress and suspending until it returns. It adds no logic
 * or result of its own.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.progress.ReloadTodayProgressUseCase

class ReloadTodayProgressUseCaseImpl(private val fitnessProgressRepository: FitnessProgressRepository) :
    ReloadTodayProgressUseCase {
    override suspend operator fun invoke() {
        fitnessProgressRepository.reloadTodayProgress()
    }
}

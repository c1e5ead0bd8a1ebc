package com.beltelio.domain.usecases

import com.beltelio.common.models.Bmi
import com.beltelio.common.repositories.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class GetBmiUseCaseImpl(
    private val userRepository: UserRepository
) : GetBmiUseCase {

    /**
     * Emits one Bmi for each fitness profile the repository emits with one.
     */
    override fun invoke(): Flow<Bmi> =
        userRepository.fetchFitnessProfile().mapNotNull { it.bmi }
}

/*
 * Exposes the user's fitness profile as a Flow by returning UserRepository's fetchFitnessProfile
 * stream directly, with no mapping or caching added.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetFitnessProfileUseCase
import kotlinx.coroutines.flow.Flow

class GetFitnessProfileUseCaseImpl(
    private val userRepository: UserRepository,
) : GetFitnessProfileUseCase {
    override operator fun invoke(): Flow<FitnessProfile> =
        userRepository.fetchFitnessProfile()
}

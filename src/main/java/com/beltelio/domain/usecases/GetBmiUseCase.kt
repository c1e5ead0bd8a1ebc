/*
 * Declares a use case exposing a Flow of Bmi values, with a factory that wires in a
 * UserRepository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.Bmi
import com.beltelio.common.repositories.UserRepository
import kotlinx.coroutines.flow.Flow

fun interface GetBmiUseCase {

    operator fun invoke(): Flow<Bmi>

    companion object {
        fun create(userRepository: UserRepository): GetBmiUseCase =
            GetBmiUseCaseImpl(userRepository = userRepository)
    }
}

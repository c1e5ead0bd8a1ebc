/*
 * Sends a user patch DTO to the repository, keyed by the id carried inside the patch.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.UpdateUserUseCase

import beltelio.rest.dto.v1.user.UserV1Dto

class UpdateUserUseCaseImpl(
    private val userRepository: UserRepository
) : UpdateUserUseCase {

    override suspend fun invoke(patch: UserV1Dto) {
        // A null id fails fast with IllegalArgumentException before any repository call; otherwise
        // the id is converted with toLong.
        val id = requireNotNull(patch.id) { "updated user must have an identifier" }
        userRepository.updateUser(id.toLong(), patch)
    }
}

/*
 * Uploads a new profile picture as raw bytes through the user repository.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.UpdateUserProfilePictureUseCase
import com.beltelio.core.networkerrors.NetworkError

class UpdateUserProfilePictureUseCaseImpl(
    private val userRepository: UserRepository
) : UpdateUserProfilePictureUseCase {

    @Throws(NetworkError::class)
    override suspend operator fun invoke(imageByteArray: ByteArray) {
        userRepository.updateProfilePicture(imageByteArray)
    }
}

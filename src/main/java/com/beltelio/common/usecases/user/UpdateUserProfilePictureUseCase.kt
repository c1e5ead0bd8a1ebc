/*
 * Declares a suspending call that takes the picture as raw bytes, and @Throws declares
 * NetworkError to Java callers.
 */
package com.beltelio.common.usecases.user

import com.beltelio.core.networkerrors.NetworkError

interface UpdateUserProfilePictureUseCase {
    @Throws(NetworkError::class)
    suspend operator fun invoke(imageByteArray: ByteArray)
}

/*
 * Sends the user's consent choice to the repository as a user update whose builder sets only the
 * store-pictures field.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.SetDataConsentUseCase
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SetDataConsentUseCaseImpl(
    private val getUserUseCase: GetUserUseCase,
    private val userRepository: UserRepository
) : SetDataConsentUseCase {
    override suspend operator fun invoke(consentGiven: Boolean) {
        // Only the first emitted user is taken; if the flow completes empty, the method returns
        // without sending any update.
        val userId = getUserUseCase().map { it.id }.firstOrNull() ?: return
        val userDto = UserV1Dto.builder().withStorePictures(consentGiven).build()
        userRepository.updateUser(userId, userDto)
    }
}

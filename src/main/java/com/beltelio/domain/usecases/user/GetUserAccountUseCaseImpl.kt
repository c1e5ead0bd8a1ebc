/*
 * Exposes the user account as a flow by handing the repository's flow straight through, with no
 * caching, mapping or error handling of its own.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.UserAccount
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetUserAccountUseCase
import kotlinx.coroutines.flow.Flow

class GetUserAccountUseCaseImpl(private val userRepository: UserRepository) : GetUserAccountUseCase {
    override operator fun invoke(): Flow<UserAccount> = userRepository.getUserAccount()
}

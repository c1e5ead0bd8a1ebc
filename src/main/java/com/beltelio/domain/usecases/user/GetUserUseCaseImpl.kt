/*
 * Streams the current user from the repository's account flow, pushing each user into tracking
 * properties on the way.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.User
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

class GetUserUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val userRepository: UserRepository,
    private val tracking: Tracking
) : GetUserUseCase {

    override fun invoke(): Flow<User> {
        // flowOn moves the repository flow and this map onto dispatcher, so the tracking call runs
        // there too, once for every account emission.
        return userRepository.getUserAccount().map { account ->
            tracking.setUserProperties(account.user)
            account.user
        }
            .flowOn(dispatcher)
    }
}

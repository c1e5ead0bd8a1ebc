/*
 * Fetches the user config from UserRepository on every call and returns its deletionPeriod as the
 * account removal period.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetAccountRemovalPeriodUseCase
import kotlin.time.Duration

class GetAccountRemovalPeriodUseCaseImpl(
    private val userRepository: UserRepository
) : GetAccountRemovalPeriodUseCase {
    override suspend operator fun invoke(): Duration =
        userRepository.getUserConfig().deletionPeriod
}

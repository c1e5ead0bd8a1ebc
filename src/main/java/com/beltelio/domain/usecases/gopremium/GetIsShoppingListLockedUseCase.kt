/*
 * Declares a use case that reports, as a Flow of Booleans, whether the shopping list is locked.
 * The companion's create factory keeps the implementation class out of callers' sight and wires it
 * to the remote-config and user use cases passed in.
 */
package com.beltelio.domain.usecases.gopremium

import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow

interface GetIsShoppingListLockedUseCase {
    operator fun invoke(): Flow<Boolean>

    companion object {
        fun create(
            getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
            getUserUseCase: GetUserUseCase,
        ): GetIsShoppingListLockedUseCase {
            return GetIsShoppingListLockedUseCaseImpl(
                getRemoteConfigValuesUseCase,
                getUserUseCase
            )
        }
    }
}

/*
 * Decides for each emitted user whether the shopping list is locked. Premium users are never
 * locked. For everyone else, the remote config's lockShoppingList flag decides.
 */
package com.beltelio.domain.usecases.gopremium

import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetIsShoppingListLockedUseCaseImpl(
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserUseCase: GetUserUseCase
) : GetIsShoppingListLockedUseCase {

    override operator fun invoke(): Flow<Boolean> {
        // Each user emission reads only the first remote-config value. A config change on its own
        // therefore causes no new emission.
        return getUserUseCase().map { user ->
            if (user.isPremium)
                false
            else
                getRemoteConfigValuesUseCase().first().lockShoppingList
        }.catch {
            // An error in the user flow, the config read or the mapping ends the flow with one
            // final false, so the list shows as unlocked.
            emit(false)
        }
    }
}

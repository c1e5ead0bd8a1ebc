/*
 * Reads the current user account once, on the given dispatcher, and returns its subscription list,
 * or an empty list if loading fails.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.Subscription
import com.beltelio.common.usecases.user.GetSubscriptionsUseCase
import com.beltelio.common.usecases.user.GetUserAccountUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class GetSubscriptionsUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getUserAccount: GetUserAccountUseCase,
) : GetSubscriptionsUseCase {
    override suspend operator fun invoke(): List<Subscription> =
        withContext(dispatcher) {
            // first() takes only the first account emitted and then stops collecting; if the
            // account flow ends without emitting, first() throws, because catch handles only
            // upstream errors.
            getUserAccount()
                .map { it.account.subscriptions }
                // Any failure while loading the account yields no subscriptions
                .catch { emit(listOf()) }
                .first()
        }
}

/*
 * Declares a suspending call that returns the subscriptions as a List, which may be empty.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.Subscription

interface GetSubscriptionsUseCase {
    suspend operator fun invoke(): List<Subscription>
}

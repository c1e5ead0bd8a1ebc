/*
 * Declares a suspending call that returns the active Subscription, or null, so callers must handle
 * null.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.Subscription

interface GetActiveSubscriptionUseCase {
    suspend operator fun invoke(): Subscription?
}

/*
 * Picks, from the list GetSubscriptionsUseCase returns, the unexpired subscription with the latest
 * expiration date.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.Subscription
import com.beltelio.common.usecases.user.GetActiveSubscriptionUseCase
import com.beltelio.common.usecases.user.GetSubscriptionsUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class GetActiveSubscriptionUseCaseImpl(
    private val clock: Clock,
    private val getSubscriptions: GetSubscriptionsUseCase,
) : GetActiveSubscriptionUseCase {

    override suspend operator fun invoke(): Subscription? {
        // Now and each expiration are both converted in UTC, so comparing them matches comparing
        // the instants themselves.
        val timeZone = TimeZone.UTC
        val nowDate = clock.now().toLocalDateTime(timeZone)

        return getSubscriptions()
            .filter { item ->
                val expirationDate = item.expirationDate.toLocalDateTime(timeZone)
                // An expiration equal to now still counts as active, and if every subscription has
                // expired, maxByOrNull returns null.
                nowDate <= expirationDate
            }
            .maxByOrNull { it.expirationDate }
    }
}

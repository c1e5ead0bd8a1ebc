/*
 * Declares a non-suspending invoke that returns a non-null Subscription.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.Subscription

interface GetSubscriptionUseCase {
	operator fun invoke(): Subscription
}

/*
 * Returns the account manager's current subscription.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.Subscription
import com.beltelio.common.usecases.user.GetSubscriptionUseCase
import com.beltelio.presentation.common.user.AccountManager

class GetSubscriptionUseCaseImpl(
  private val accountManager: AccountManager,
) : GetSubscriptionUseCase {
  /**
   * Throws IllegalArgumentException when no subscription is set, instead of returning null.
   */
  override fun invoke(): Subscription = requireNotNull(accountManager.currentSubscription)
}

/*
 * Forwards each account's user to the wrapped collector, one emit per upstream value, suspending
 * until the downstream accepts it.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.User
import com.beltelio.common.models.UserAccount

import kotlinx.coroutines.flow.FlowCollector

class FetchUserMapCollector constructor(
  private val collector: FlowCollector<User>
) : FlowCollector<UserAccount> {

  override suspend fun emit(value: UserAccount) {
    collector.emit(value.user)
  }
}

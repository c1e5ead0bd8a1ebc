/*
 * Picks, for each cached account, between fetching from the repository and reusing the cache. Null
 * or expired values go to impl.fetchUserAccount, whose state is emitted as it is. Fresh values are
 * wrapped as Result states.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserAccount
import com.beltelio.data.repositories.UserRepositoryImpl.UserAccountState

import kotlinx.coroutines.flow.FlowCollector

class GetUserAccountMapCollector constructor(
  private val collector: FlowCollector<UserAccountState>,
  private val impl: UserRepositoryImpl
) : FlowCollector<UserAccount?> {

  override suspend fun emit(value: UserAccount?) {
    // Missing or stale cache is refreshed; otherwise the cached account gets the current roles
    if (value == null || impl.hasCacheExpired(value)) {
      collector.emit(impl.fetchUserAccount(value))
    } else {
      // On every cache hit, roles from the provider replace the entitledFeatures; copy leaves the
      // cached value itself unchanged.
      val user = value.user.copy(
        entitledFeatures = impl.roleProvider.getRoles().map(::Role)
      )
      val localUserAccount = value.copy(user = user)
      collector.emit(UserAccountState.Result(localUserAccount))
    }
  }
}

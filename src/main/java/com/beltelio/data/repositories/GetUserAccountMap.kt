/*
 * Maps a flow of cached accounts, which may be null, to account states. Each collect subscribes to
 * the source again and passes every value through a GetUserAccountMapCollector bound to the
 * repository impl.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.UserAccount
import com.beltelio.data.repositories.UserRepositoryImpl.UserAccountState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetUserAccountMap constructor(
  private val flow: Flow<UserAccount?>,
  private val impl: UserRepositoryImpl
) : Flow<UserAccountState> {

  override suspend fun collect(collector: FlowCollector<UserAccountState>) {
    flow.collect(GetUserAccountMapCollector(collector, impl))
  }
}

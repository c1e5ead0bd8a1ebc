/*
 * Unwraps account states for a collector of plain accounts, so only Result states reach the
 * downstream. Throwing on Error aborts the upstream collect, and the cause reaches whoever started
 * collecting.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.UserAccount
import com.beltelio.data.repositories.UserRepositoryImpl.UserAccountState

import kotlinx.coroutines.flow.FlowCollector

class GetUserAccountTransformCollector constructor(
  private val collector: FlowCollector<UserAccount>
) : FlowCollector<UserAccountState> {

  override suspend fun emit(value: UserAccountState) {
    // Loading states are skipped, errors are rethrown to the collector
    when (value) {
      is UserAccountState.Result -> collector.emit(value.userAccount)
      is UserAccountState.Error -> throw value.cause
      is UserAccountState.Loading -> Unit
    }
  }
}

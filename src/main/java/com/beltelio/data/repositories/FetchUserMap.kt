/*
 * Turns a flow of user accounts into a flow of their users by wrapping each downstream collector
 * in a FetchUserMapCollector on every collect.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.User
import com.beltelio.common.models.UserAccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchUserMap constructor(
  private val flow: Flow<UserAccount>
) : Flow<User> {

  override suspend fun collect(collector: FlowCollector<User>) {
    flow.collect(FetchUserMapCollector(collector))
  }
}

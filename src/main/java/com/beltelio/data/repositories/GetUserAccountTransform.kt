/*
 * Invoking it with a collector collects the state flow to completion and forwards states through a
 * GetUserAccountTransformCollector. An Error state ends the invocation with its cause.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.UserAccount
import com.beltelio.data.repositories.UserRepositoryImpl.UserAccountState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetUserAccountTransform constructor(
  private val flow: Flow<UserAccountState>
) : suspend (FlowCollector<UserAccount>) -> Unit {

  override suspend operator fun invoke(collector: FlowCollector<UserAccount>) {
    flow.collect(GetUserAccountTransformCollector(collector))
  }
}

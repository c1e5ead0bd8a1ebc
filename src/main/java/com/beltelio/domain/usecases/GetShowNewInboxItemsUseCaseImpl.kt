/*
 * Combines three flows to decide whether to flag new inbox items: last viewed ids from the DAO,
 * network status and remote config. combine waits until every source has emitted once, then
 * recomputes whenever any source emits. The remote config flow emits only once per collection, so
 * later results compare against that single load.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.GetShowNewInboxItemsUseCase
import com.beltelio.common.usecases.system.GetNetworkStatusUseCase
import com.beltelio.database.daos.InboxDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetShowNewInboxItemsUseCaseImpl(
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getNetworkStatusUseCase: GetNetworkStatusUseCase,
    private val inboxDao: InboxDao,
) : GetShowNewInboxItemsUseCase {
    override operator fun invoke(): Flow<Boolean> =
        combine(
            inboxDao.getLastViewed(),
            getNetworkStatusUseCase(),
            getRemoteConfigValuesUseCase()
        ) { lastViewed, networkStatus, remoteValues ->
            // New items exist when online and the remote inbox ids differ from the last viewed ones
            networkStatus.isOnline && remoteValues.inbox.map { it.id } != lastViewed
        }
}

/*
 * Exposes milestone data as cold flows: each collection calls UserMilestonesService once, unwraps
 * the reply with valueOrThrow, maps each item through toUserMilestone and emits one list.
 */
package com.beltelio.repositories

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.repositories.UserMilestonesRepository
import com.beltelio.common.transformers.toUserMilestone
import com.beltelio.network.extensions.valueOrThrow
import com.beltelio.network.services.UserMilestonesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserMilestonesRepositoryImpl(private val userMilestonesService: UserMilestonesService) : UserMilestonesRepository {

    override fun getLatestPerMilestoneId(): Flow<List<UserMilestone>> = flow {
        emit(userMilestonesService.getLatest().valueOrThrow.map { it.toUserMilestone() })
    }

    override fun getRecentById(userMilestoneId: Long): Flow<List<UserMilestone>> = flow {
        // Unlike the latest query, the items sit under the reply's content field, and only the id
        // is passed to getByIdAndTimeframe.
        emit(userMilestonesService.getByIdAndTimeframe(userMilestoneId).valueOrThrow.content.map { it.toUserMilestone() })
    }

}

/*
 * Repository streaming user milestones, either the recent entries for one id or the latest entry
 * per milestone id.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.provider.Repository
import kotlinx.coroutines.flow.Flow

interface UserMilestonesRepository : Repository {
    fun getRecentById(userMilestoneId: Long): Flow<List<UserMilestone>>
    fun getLatestPerMilestoneId(): Flow<List<UserMilestone>>
}

/*
 * Repository contract with two queries, one taking an id and one taking no arguments, each
 * emitting lists of UserChallenge as a Flow.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.UserChallenge
import com.beltelio.common.provider.Repository
import kotlinx.coroutines.flow.Flow

interface UserChallengesRepository : Repository {
    fun getRecentById(userChallengeId: Long): Flow<List<UserChallenge>>
    fun getLatestPerChallengeId(): Flow<List<UserChallenge>>
}

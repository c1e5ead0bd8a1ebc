/*
 * Looks up which workout challenges have milestone results for one user workout.
 */
package com.beltelio.data.repositories

import com.beltelio.common.repositories.MilestoneResultRepository
import com.beltelio.database.daos.MilestoneResultDao

internal class MilestoneResultRepositoryImpl(
    private val milestoneResultDao: MilestoneResultDao
) : MilestoneResultRepository {

    override suspend fun getAllIdsForUserWorkoutId(userWorkoutId: Long): List<Long> {
        // Filters all results in memory; no match gives an empty list, and repeated challenge ids
        // are kept.
        return milestoneResultDao.getAll()
            .filter {
                it.userWorkoutId == userWorkoutId
            }.map { it.workoutChallengeId }
    }
}

/*
 * Suspending lookup of the milestone result ids that belong to one user workout.
 */
package com.beltelio.common.repositories

interface MilestoneResultRepository {
    suspend fun getAllIdsForUserWorkoutId(userWorkoutId: Long): List<Long>
}

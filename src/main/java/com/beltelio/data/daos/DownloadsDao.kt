/*
 * Declares a stream of workout downloads keyed by workout id.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface DownloadsDao {
    fun get(): Flow<Map<Workout.Id, Workout.Download>>
}

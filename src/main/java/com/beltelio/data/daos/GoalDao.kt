/*
 * Declares a stream of goal lists and a setter that does not suspend.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.Goal
import kotlinx.coroutines.flow.Flow

interface GoalDao {
    fun get(): Flow<List<Goal>>
    fun set(goals: List<Goal>)
}

/*
 * Defines what the view model reads and writes: a status stream, a nullable permission flow, a
 * status setter and a suspending permission setter.
 */
package com.beltelio.fitnesstracking.domain

import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import kotlinx.coroutines.flow.Flow

interface FitnessTrackingRepository {

    fun getFitnessTrackingData(): Flow<FitnessTrackingStatus>

    fun setFitnessTrackingStatus(fitnessTrackingStatus: FitnessTrackingStatus)

    fun isPermissionEnabled(): Flow<Boolean?>

    suspend fun setPermission(isEnabled: Boolean)

}

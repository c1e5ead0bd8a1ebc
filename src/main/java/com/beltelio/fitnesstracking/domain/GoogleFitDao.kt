/*
 * Suspending writes and nullable flow reads for step lists and a permission flag.
 */
package com.beltelio.fitnesstracking.domain

import kotlinx.coroutines.flow.Flow

interface GoogleFitDao {
    fun getSteps(): Flow<List<Int>?>

    suspend fun setSteps(steps: List<Int>)

    suspend fun setPermission(isEnabled: Boolean)

    fun isPermissionEnabled():Flow<Boolean?>
}

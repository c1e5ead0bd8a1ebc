/*
 * Merges the stored step list, the stored permission flag and an in-memory pending status into one
 * stream of FitnessTrackingStatus values. Incoming statuses are split by type: Data is written to
 * the DAO on the dispatcher, and every other status is held in networkStatusFlow. Because
 * networkStatusFlow feeds the combine, any change to it re-emits the merged status.
 */
package com.beltelio.fitnesstracking.data

import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.fitnesstracking.domain.GoogleFitDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class GoogleFitRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val googleFitDao: GoogleFitDao
) :
    FitnessTrackingRepository {

    /**
     * Holds the latest non-Data status; null means the merged stream falls back to the stored
     * steps.
     */
    private val networkStatusFlow = MutableStateFlow<FitnessTrackingStatus?>(value = null)

    override fun getFitnessTrackingData(): Flow<FitnessTrackingStatus> {
        // A denied permission wins over a pending status, which wins over the stored steps
        return combine(
            googleFitDao.getSteps(),
            googleFitDao.isPermissionEnabled(),
            networkStatusFlow
        ) { steps, isPermissionEnabled, fitnessTrackingStatusFlow ->
            if (isPermissionEnabled == false) {
                FitnessTrackingStatus.Denied
            } else {
                // A null permission flag is not false, so it does not produce Denied. For example,
                // permission null, no pending status and steps [1200] gives Data([1200]).
                if (fitnessTrackingStatusFlow == null) {
                    // No pending status and no stored steps yields Processing.
                    if (steps == null) {
                        FitnessTrackingStatus.Processing
                    } else {
                        FitnessTrackingStatus.Data(steps)
                    }
                } else {
                    fitnessTrackingStatusFlow
                }
            }
        }
    }

    override fun isPermissionEnabled(): Flow<Boolean?> {
        return googleFitDao.isPermissionEnabled()
    }

    override fun setFitnessTrackingStatus(fitnessTrackingStatus: FitnessTrackingStatus) {
        // Cleared first so that a Data status drops any earlier pending status and the stored
        // steps show again.
        networkStatusFlow.value = null
        if (fitnessTrackingStatus is FitnessTrackingStatus.Data) {
            // The write runs on the dispatcher, so this method returns before the steps are
            // stored.
            CoroutineScope(dispatcher).launch {
                googleFitDao.setSteps(steps = fitnessTrackingStatus.steps)
            }
        } else {

            networkStatusFlow.value = fitnessTrackingStatus
        }
    }

    override suspend fun setPermission(isEnabled: Boolean) {
        googleFitDao.setPermission(isEnabled = isEnabled)
    }

}

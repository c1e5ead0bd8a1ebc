/*
 * Default methods forward status and permission changes to the repository. Each call launches a
 * coroutine on coroutineScope, so callers return at once and do not suspend.
 */
package com.beltelio.fitnesstracking.domain

import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

interface FitnessTrackingViewModel {

    val coroutineScope: CoroutineScope

    val fitnessTrackingRepository: FitnessTrackingRepository

    fun setFitnessTrackingStatus(fitnessTrackingStatus: FitnessTrackingStatus) {
        coroutineScope.launch {
            fitnessTrackingRepository.setFitnessTrackingStatus(
                    fitnessTrackingStatus = fitnessTrackingStatus
            )
        }
    }

    fun setPermission(isEnabled: Boolean) {
        coroutineScope.launch {
            fitnessTrackingRepository.setPermission(
                    isEnabled = isEnabled
            )
        }
    }

    fun refreshPermissionDataStore(hasPermissions: Boolean) {
        coroutineScope.launch {
            // first() reads the stored flag once and does not keep collecting.
            val isPermissionEnabled =
                    fitnessTrackingRepository.isPermissionEnabled().first()

            // Writes only when permission is granted now or was stored as true. For example,
            // hasPermissions false with a stored null writes nothing, while hasPermissions false
            // with a stored true writes false.
            if (hasPermissions || isPermissionEnabled == true) {

                fitnessTrackingRepository.setPermission(isEnabled = hasPermissions)
            }
        }
    }
}

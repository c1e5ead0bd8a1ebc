/*
 * Runs two plan repository calls for a migration screen, one finishing all active plans and one
 * migrating active plans, and exposes each call's LoadStatus as read-only LiveData. Both calls go
 * through the launch helper with the injected dispatcher, and each writes to its own
 * MutableLiveData.
 */
package com.beltelio.presentation.features.planmigration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.common.viewmodel.launch

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.CoroutineDispatcher

class PlanMigrationViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val planRepository: PlanRepository
) : ViewModel() {

    private val _migrationStateLiveData = MutableLiveData<LoadStatus<List<PlanMigrationModel>>>(LoadStatus.Idle)
    val migrationStateLiveData: LiveData<LoadStatus<List<PlanMigrationModel>>> = _migrationStateLiveData.asLiveData()
    private val _finishAllPlanState = MutableLiveData<LoadStatus<Unit>>(LoadStatus.Idle)
    val finishAllPlansState: LiveData<LoadStatus<Unit>> = _finishAllPlanState.asLiveData()

    fun finishAllPlans() {
        // This is the same Loading guard as in migratePlans, here for the finish call.
        if (_finishAllPlanState.value == LoadStatus.Loading) return
        launch(_finishAllPlanState, dispatcher) {
            planRepository.legacyFinishActive()
        }
    }

    fun migratePlans() {
        // Skips the call while the state already holds Loading. The list of mapped programs built
        // in the block is what the helper receives as the result.
        if (_migrationStateLiveData.value == LoadStatus.Loading) return
        launch(_migrationStateLiveData, dispatcher) {
            planRepository.legacyMigrateActive()
                .programs
                .map { it.toPlanMigrationModel() }
        }
    }

}

fun ProgramV1Dto.toPlanMigrationModel(): PlanMigrationModel {
    // A strict value of true maps to STRICT and false maps to REGULAR.
    val type = when (strict) {
        true -> ProgramType.STRICT
        false -> ProgramType.REGULAR
    }
    return PlanMigrationModel(
        title = title,
        type = type
    )
}

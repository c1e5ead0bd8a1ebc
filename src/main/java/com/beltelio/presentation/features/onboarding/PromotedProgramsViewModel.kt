/*
 * Loads the programs promoted during onboarding and exposes them through saved state.
 * fetchProgramList reads the last ended plan and builds a request from the first status.
 * generateProgramList then fetches the follow-up program, when an id exists, and then a single
 * recommendation. Every status goes through savePromotedPrograms under the key that backs
 * promotedProgramsLiveData.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.common.viewmodel.launchIfIdle

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PromotedProgramsViewModel(
    private val programRepository: ProgramRepository,
    private val planRepository: PlanRepository,
    private val state: SavedStateHandle
) : ViewModel() {

    /**
     * Comes from SavedStateHandle, so state.set under PROMOTED_PROGRAMS updates this LiveData; it
     * starts as Idle.
     */
    var promotedProgramsLiveData: MutableLiveData<LoadStatus<List<ProgramV1Dto>>> =
        state.getLiveData<LoadStatus<List<ProgramV1Dto>>>(PROMOTED_PROGRAMS, LoadStatus.Idle)

    private suspend fun fetchFollowUpProgram(promotedProgramRequest: PromotedProgramRequest) =
        promotedProgramRequest.followUpProgramId?.let { programRepository.getProgramLegacy(it) }

    private suspend fun fetchSingleProgramRecommendation(promotedProgramRequest: PromotedProgramRequest) =
        programRepository.getSingleProgramRecommendationLegacy(promotedProgramRequest.configuration)

    /**
     * Example: if both fetches succeed, the saved list is [followUp, recommendation]; with no
     * follow-up id, only the recommendation appears.
     */
    private suspend fun generateProgramList(promotedProgramRequest: PromotedProgramRequest) {
        val loadStatuses = ArrayList<ProgramV1Dto>()

        fetchFollowUpProgram(promotedProgramRequest)?.let {
            val status = if (it is LoadStatus.Result) {
                LoadStatus.Result(listOf(it.data))
            } else {
                it.copy()
            }

            if (status is LoadStatus.Result) {
                loadStatuses.addAll(status.data)
            } else {
                // A non-Result follow-up status is saved at once, and the recommendation is still
                // requested afterwards.
                savePromotedPrograms(status)
            }
        }

        val status = fetchSingleProgramRecommendation(promotedProgramRequest)

        val promotedStatus = if (status is LoadStatus.Result) {
            LoadStatus.Result(listOf(status.data))
        } else {
            status.copy()
        }

        if (promotedStatus is LoadStatus.Result) {
            loadStatuses.addAll(promotedStatus.data)
        } else {
            savePromotedPrograms(promotedStatus)
        }

        // The last save is always a Result holding whatever loaded, which may be an empty list.
        savePromotedPrograms(LoadStatus.Result(loadStatuses))
    }

    private fun savePromotedPrograms(data: LoadStatus<List<ProgramV1Dto>>) {
        state.set(PROMOTED_PROGRAMS, data)
    }

    fun fetchProgramList() {
        launchIfIdle(promotedProgramsLiveData) {

            val flow =
                planRepository.fetchLastEnded()
                    .map { plan -> plan?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound }
                    .catchNetworkErrors()
                    .withIdlingResources()

            // first() uses only the earliest status and then stops collecting upstream.
            val req = PromotedProgramRequestFlow(flow).first()

            generateProgramList(req)
        }
    }

    companion object {
        const val PROMOTED_PROGRAMS = "PROMOTED_PROGRAMS"
    }
}

/*
 * Loads up to ten free programs from the repository and exposes the outcome as LoadStatus LiveData
 * that starts as Idle. getProgramLists runs the request through launchIfNotLoading with the state
 * holder, then converts a successful page so that the recommended program comes first.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading

import beltelio.rest.dto.v1.program.ProgramV1Dto

class PostLoginProgramListViewModel(
    private val programRepository: ProgramRepository
) : ViewModel() {
    private val _programListsState = MutableLiveData<LoadStatus<List<ProgramV1Dto>>>(
        LoadStatus.Idle
    )
    val programLists: LiveData<LoadStatus<List<ProgramV1Dto>>> = _programListsState.asLiveData()

    fun getProgramLists(recommendedProgram: ProgramV1Dto?) {
        launchIfNotLoading(_programListsState) {
            // The repository result replaces the state; convertResult receives the reordering to
            // apply to the page's content.
            _programListsState.value =
                programRepository.getFreePrograms(MAX_PROGRAMS).convertResult { page ->
                    moveRecommendedProgramToFront(page.content, recommendedProgram)
                }
        }
    }

    private fun moveRecommendedProgramToFront(
        programs: List<ProgramV1Dto>,
        recommendedProgram: ProgramV1Dto?
    ): List<ProgramV1Dto> {
        val mutablePrograms = programs.toMutableList()
        // Example: ids [3, 7, 9] with recommended 7 become [3, 9], then [7, 3, 9]; a recommended
        // id that is not on the page is still inserted, giving four items.
        mutablePrograms.removeIf { it.id == recommendedProgram?.id }
        recommendedProgram?.also {
            mutablePrograms.add(0, it)
        }
        return mutablePrograms
    }

    companion object {
        /**
         * Page size sent to the repository.
         */
        private const val MAX_PROGRAMS = 10
    }
}

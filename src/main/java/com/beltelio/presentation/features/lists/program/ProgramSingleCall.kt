/*
 * Fits a single-program lookup into the paging interface. Page 0 fetches the program by id and
 * wraps it in a one-item Page, and any later page number returns an empty Page without calling the
 * repository.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.features.lists.BasePagedCall
import beltelio.rest.dto.v1.program.ProgramV1Dto

/**
 * Single call on [BasePagedCall] to get [ProgramV1Dto]
 */
class ProgramSingleCall(val programId: Long) : BasePagedCall<ProgramV1Dto, ProgramRepository> {

    override fun getCallFunction(repository: ProgramRepository):
            suspend (position: Int, params: Int) -> LoadStatus<Page<ProgramV1Dto>> {

        // The page size is ignored, because at most one item ever exists.
        return { page, _ ->
            if (page != 0) {
                LoadStatus.Result(Page<ProgramV1Dto>())
            } else {
                // Only page 0 reaches the repository, and it passes programId.
                val status = repository.getProgramLegacy(programId)

                if (status is LoadStatus.Result) {

                    // A successful lookup becomes a Page whose content holds exactly that one
                    // program.
                    val p = Page(content = listOf(status.data))

                    LoadStatus.Result(p)
                } else {
                    // Any status other than Result is passed on through copy() instead of being
                    // wrapped in a page.
                    status.copy()
                }
            }
        }
    }
}

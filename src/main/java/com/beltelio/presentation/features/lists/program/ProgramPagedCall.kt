/*
 * Builds the paging function for program lists. It extends the optional RSQL filter so that
 * express programs are excluded, and the returned suspend lambda forwards each page number and
 * size, with the sort column, to ProgramRepository.getPrograms.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.features.lists.BasePagedCall
import beltelio.rest.dto.v1.program.ProgramV1Dto

/**
 * Paged call to fetch [Page] of [ProgramV1Dto]
 * @param rsql Search parameter
 * @param sortColumn Sorting the data
 */
class ProgramPagedCall(val rsql: String?, val sortColumn: String?) :
    BasePagedCall<ProgramV1Dto, ProgramRepository> {

    override fun getCallFunction(repository: ProgramRepository): suspend (Int, Int) ->
        LoadStatus<Page<ProgramV1Dto>> {

        // A semicolon is RSQL's AND. For example, "title==x" becomes "title==x;express==false",
        // and null becomes "express==false".
        val finalRsql = rsql?.let {
            "$it;"
        }.orEmpty() + "express==false"

        // The filter string is built once per getCallFunction call and is reused for every page.
        return { page, size ->
            repository.getPrograms(finalRsql, sortColumn, page, size)
        }
    }
}

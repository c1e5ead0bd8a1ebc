/*
 * Feeds the program list through the base data source, using ProgramListCalls and the program
 * repository. It adds only the conversion of each loaded program DTO into a list item.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListDataSource

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.CoroutineScope

class ProgramListDataSource constructor(
        scope: CoroutineScope,
        calls: ProgramListCalls,
        programRepository: ProgramRepository
) : BaseListDataSource<ListType.Program, ProgramV1Dto, ProgramRepository>(
        scope,
        calls,
        programRepository
) {

    /**
     * Each DTO is wrapped unchanged in ListType.Program.
     */
    override fun convertToListType(data: ProgramV1Dto): ListType.Program = ListType.Program(data)

}

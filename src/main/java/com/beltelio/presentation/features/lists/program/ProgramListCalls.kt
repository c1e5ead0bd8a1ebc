/*
 * Builds the backend calls for the program list. When a search query is given, createCalls returns
 * a single paged search call. Otherwise it returns a paged call filtered by the program filters,
 * followed by single calls for ProgramEnum.MEINE_FAVORITEN and MEINE_ZIELE. Both branches drop
 * programs of the account's opposite gender, read from the account manager each time calls are
 * built.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.utils.FilterHelper
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.program.ProgramEnum
import com.beltelio.presentation.features.lists.BaseListCalls
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType

import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramListCalls constructor(
        sortType: SortType?,
        filterMap: FilterMap?,
        searchQuery: String?
) : BaseListCalls<SortType.Program, ProgramV1Dto, ProgramRepository>(
        sortType,
        filterMap,
        searchQuery
) {

    override fun getDefaultSortType(): SortType.Program = SortType.Program.Popular

    /**
     * The program filters are spread into one RSQL string together with the gender exclude.
     * MEINE_FAVORITEN and MEINE_ZIELE are excluded from the paged results because the two single
     * calls after it fetch them. Results are sorted by the sort type's column.
     */
    private fun createFilterConfigs(sortType: SortType.Program, filterMap: FilterMap) = listOf(
            ProgramPagedCall(
                    rsql = FilterHelper.buildRsql(
                            *filterMap.programFilters,
                            FilterHelper.buildExcludeOppositeGender(
                                    App.instance.injection.accountManager.getOppositeGender().name
                            ),
                            FilterHelper.buildExcludes(
                                    ProgramEnum.MEINE_FAVORITEN.programId,
                                    ProgramEnum.MEINE_ZIELE.programId
                            )
                    ),
                    sortColumn = sortType.sortColumn
            ),
            ProgramSingleCall(ProgramEnum.MEINE_FAVORITEN.programId),
            ProgramSingleCall(ProgramEnum.MEINE_ZIELE.programId),
    )

    /**
     * A search is one paged call for the query, with opposite-gender programs still dropped and no
     * sort column.
     */
    private fun createSearchConfig(searchQuery: String) = listOf(
            ProgramPagedCall(
                    rsql = FilterHelper.buildRsql(
                            FilterHelper.buildSearch(searchQuery),
                            FilterHelper.buildExcludeOppositeGender(
                                    App.instance.injection.accountManager.getOppositeGender().name
                            )
                    ),
                    sortColumn = null
            )
    )

    /**
     * Any non-null query takes the search branch and ignores sortType and filterMap.
     */
    override fun createCalls(
            sortType: SortType.Program,
            filterMap: FilterMap,
            searchQuery: String?
    ) = if (searchQuery != null) createSearchConfig(searchQuery) else createFilterConfigs(sortType, filterMap)

}

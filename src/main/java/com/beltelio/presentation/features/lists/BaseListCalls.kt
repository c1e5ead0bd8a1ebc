/*
 * Builds the list of paged calls for a sort, filter and search query, and exposes the calls by
 * index and count.
 */
package com.beltelio.presentation.features.lists

import beltelio.rest.dto.Dto

@Deprecated("Avoid using this abstraction. It exposes data layer internals")
abstract class BaseListCalls<SORT_TYPE : SortType, DTO : Dto, REPO>(
    sortType: SortType?,
    filterMap: FilterMap?,
    searchQuery: String?
) {

    abstract fun createCalls(
        sortType: SORT_TYPE,
        filterMap: FilterMap,
        searchQuery: String?
    ): List<BasePagedCall<DTO, REPO>>

    abstract fun getDefaultSortType(): SORT_TYPE

    /**
     * A null sort becomes the subclass default and a null filter an empty map. createCalls runs
     * once, on the first get or size.
     */
    private val calls: List<BasePagedCall<DTO, REPO>> by lazy {
        createCalls(
            (sortType as? SORT_TYPE) ?: getDefaultSortType(),
            filterMap ?: FilterMap(),
            searchQuery
        )
    }

    operator fun get(index: Int) = calls[index]

    fun size() = calls.size
}

/*
 * Immutable snapshot of the program list screen: paged programs, search query, filter chips,
 * sorting, count and user roles.
 */
package com.beltelio.presentation.features.program

import androidx.paging.PagingData
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.filters.FilterChipPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every field has a default, so the no-argument instance is the initial state: no programs, no
 * query, no filters and default sorting.
 */
data class ProgramListScreenState(
    val programs: Flow<PagingData<Program>> = flowOf(PagingData.empty()),
    val query: String = "",
    val activeFilters: List<FilterChipPresentation> = emptyList(),
    val sorting: Sorting = Sorting.default,
    val programCount: Int = 0,
    val userRoles: List<Role> = emptyList(),
)

/*
 * Flow extension that drops each FilterOptions emission whose filters are empty and passes the
 * rest through.
 */
@file:JvmName("WorkoutFiltersRepositoryKt")

package com.beltelio.common.repositories

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

fun Flow<FilterOptions>.filterNotEmpty(): Flow<FilterOptions> = filterNot {
    it.filters.isEmpty()
}

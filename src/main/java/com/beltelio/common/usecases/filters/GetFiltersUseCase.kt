/*
 * Defines a call that takes a Boolean reload flag and returns a Flow of Filter lists.
 */
package com.beltelio.common.usecases.filters

import com.beltelio.common.models.Filter
import kotlinx.coroutines.flow.Flow

fun interface GetFiltersUseCase {
    operator fun invoke(reload: Boolean): Flow<List<Filter>>
}

/*
 * Exposes the stored program sorting as a Flow, replacing each null emission from the store with
 * Sorting.default so collectors always receive a value.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Sorting
import com.beltelio.common.store.SortingStore
import com.beltelio.common.usecases.programs.GetProgramSortingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetProgramSortingUseCaseImpl(
    private val programSortingStore: SortingStore
) : GetProgramSortingUseCase {

    override fun invoke(): Flow<Sorting> = programSortingStore.get().map { it ?: Sorting.default }
}

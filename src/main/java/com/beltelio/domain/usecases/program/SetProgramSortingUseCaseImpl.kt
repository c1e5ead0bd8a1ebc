/*
 * Writes the chosen program sorting into SortingStore; GetProgramSortingUseCaseImpl reads it back
 * through the store's get flow when given the same store.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Sorting
import com.beltelio.common.store.SortingStore
import com.beltelio.common.usecases.programs.SetProgramSortingUseCase

class SetProgramSortingUseCaseImpl(
    private val programSortingStore: SortingStore
) : SetProgramSortingUseCase {

    override suspend operator fun invoke(sorting: Sorting) {
        programSortingStore.update(sorting)
    }
}

package com.beltelio.di

import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.filters.FiltersViewModelImpl

internal class ProgramFiltersViewModelProvider(
    private val query: String?,
    private val factory: MobileViewModelMetaFactory
) : () -> FiltersViewModel {
    override fun invoke(): FiltersViewModel {
        // All four use cases are the program
        // variants; the workout filters provider wires its own.
        return FiltersViewModelImpl(
            query,
            factory.useCaseFactory.getProgramFiltersUseCase,
            factory.useCaseFactory.setProgramFiltersUseCase,
            factory.useCaseFactory.clearProgramFiltersUseCase,
            factory.useCaseFactory.getProgramCountUseCase
        )
    }
}

/*
 * Supplies a new conversion-completed view model on each invoke. It is bound to the plan id given
 * at construction.
 */
package com.beltelio.di

import com.beltelio.presentation.features.popup.conversion.ConversionCompletedViewModel
import com.beltelio.presentation.features.popup.conversion.ConversionCompletedViewModelImpl
import java.util.UUID

internal class ConversionCompletedViewModelProvider(
    private val planId: UUID,
    private val factory: MobileViewModelMetaFactory
) : () -> ConversionCompletedViewModel {
    override fun invoke(): ConversionCompletedViewModel {
        // The plan id is passed as is, and the two use cases are read from factory.useCaseFactory
        // at call time, not when the provider is built.
        return ConversionCompletedViewModelImpl(
            planId, factory.useCaseFactory.getConversionUserWorkoutsUseCase,
            factory.useCaseFactory.getUserUseCase
        )
    }
}

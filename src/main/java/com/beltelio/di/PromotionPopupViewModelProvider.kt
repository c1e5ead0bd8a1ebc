/*
 * Builds the promotion popup view model for one promotion presentation on each invoke.
 */
package com.beltelio.di

import com.beltelio.presentation.features.popup.promotion.PromotionPopupViewModel
import com.beltelio.presentation.features.popup.promotion.PromotionPopupViewModelImpl
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

internal class PromotionPopupViewModelProvider(
    private val promotion: PromotionPresentation,
    private val factory: MobileViewModelMetaFactory
) : () -> PromotionPopupViewModel {
    override fun invoke(): PromotionPopupViewModel {
        // Along with the promotion, the view model receives the user, remote-config and string use
        // cases, read from factory.useCaseFactory at call time.
        return PromotionPopupViewModelImpl(
            promotion, factory.useCaseFactory.getUserUseCase,
            factory.useCaseFactory.getRemoteConfigValuesUseCase,
            factory.useCaseFactory.getStringUseCase
        )
    }
}

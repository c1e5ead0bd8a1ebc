/*
 * Decides whether a promotion popup should open and builds its Intent, while subclasses supply the
 * concrete Intent for a given promotion.
 */
package com.beltelio.presentation.features.popup

import android.content.Intent

import com.beltelio.presentation.app.App

import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

abstract class BasePopupIntentHelper {
    /**
     * Returns promotion intent only if popup is needed to be shown.
     */
    fun getPromotionIntent(showPromotion: Boolean): Intent? {
        if (App.instance.injection.accountManager.isFreemium() && showPromotion) {
            App.instance.injection.productManager.currentPromotion?.let { promotion ->
                App.instance.injection.userSettings.incrementPromotionDismissalCount()
                return getPromotionIntent(promotion)
            }
        }
        // Returns null when the account is not freemium, showPromotion is false, or there is no
        // current promotion.
        return null
    }

    abstract fun getPromotionIntent(promotion: AbstractPromotionV1Dto): Intent?
}

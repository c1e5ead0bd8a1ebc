/*
 * Builds PopupActivity intents for the conversion-completed and promotion popups, each hosted by a
 * fragment class and passed its argument.
 */
package com.beltelio.presentation.features.popup

import android.content.Intent

import com.beltelio.common.models.Plan
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.popup.conversion.ConversionCompletedFragment
import com.beltelio.presentation.features.popup.promotion.PromotionFragment

import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

object PopupIntentHelper : BasePopupIntentHelper() {
    /**
     * This is an exact match, not a threshold: plans with 1 or 3 completed workouts produce no
     * conversion popup.
     */
    private const val FREE_WORKOUTS_AMOUNT = 2

    /**
     * Returns ConversionCompleted intent only if popup is needed to be shown.
     */
    fun getConversionCompletedIntent(plan: Plan): Intent? {
        // All three checks must hold, and the seen flag is only read here, so repeat calls keep
        // returning an intent until it is set elsewhere.
        if (!App.instance.injection.accountManager.isPremium() &&
            !App.instance.injection.userSettings.hasSeenConversionCompleted &&
            plan.completedWorkouts == FREE_WORKOUTS_AMOUNT
        ) {
            return PopupActivity.newIntent(ConversionCompletedFragment::class.java, plan)
        }
        return null
    }

    /**
     * The promotion object is handed straight to PromotionFragment through PopupActivity.
     */
    override fun getPromotionIntent(promotion: AbstractPromotionV1Dto): Intent? {
        return PopupActivity.newIntent(PromotionFragment::class.java, promotion)
    }
}

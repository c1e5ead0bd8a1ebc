/*
 * Decides which popup, if any, the TV app should open, and builds Intents for PopUpTvActivity from
 * account and use-case state reached through App.instance.injection. The conversion screen takes
 * priority over a promotion, and the free-week screen is a separate check. A null return means
 * nothing should be shown.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Intent
import android.os.Bundle
import com.beltelio.common.models.Plan
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.home.StartFreeWeekFragment
import com.beltelio.presentation.features.popup.PopUpTvActivity
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

object PopupIntentHelper {

    // Conversion screen is displayed once the user has completed this many workouts
    private const val FREE_WORKOUTS_AMOUNT = 2

    private fun getConversionCompletedIntent(plan: Plan): Intent {
        val extras = Bundle()
        return PopUpTvActivity.newPopupIntent(FinishFreeWeekFragment::class.java, extras, plan)
    }

    /**
     * Returns null unless the user is freemium, has not seen the conversion screen and has a plan
     * with at least FREE_WORKOUTS_AMOUNT completed workouts. For example, 1 completed workout
     * gives null and 2 gives the intent.
     */
    private fun getConversionIntent(plan: Plan?): Intent? {
        val isFreemiumUser = App.instance.injection.accountManager.isFreemium()
        val hasSeenConversion =
            App
                .instance
                .injection
                .useCaseFactory
                .verifyUserHasSeenConversionCompletedUseCase
                .invoke()
        if (!isFreemiumUser || hasSeenConversion || plan == null ||
            plan.completedWorkouts < FREE_WORKOUTS_AMOUNT
        ) {
            return null
        }
        return getConversionCompletedIntent(plan)
    }

    private fun getPromotionIntent(showPromotion: Boolean): Intent? {
        val isFreemiumUser = App.instance.injection.accountManager.isFreemium()

        if (isFreemiumUser && showPromotion) {
            val promotionDto: AbstractPromotionV1Dto? =
                App.instance.injection.productManager.currentPromotion
            // The dismissal count goes up as soon as the intent is built, before anything is
            // shown; with no current promotion nothing is counted and null is returned.
            promotionDto?.let {
                App.instance.injection.useCaseFactory.incrementPromotionDismissalCountUseCase(
                    )

                return PromotionTvFragment.createLoaderIntent(it)
            }
        }

        return null
    }

    fun getConversionOrPromotionIntent(plan: Plan?, showPromotion: Boolean): Intent? {
        val iapConversionIntent = getConversionIntent(plan)
        if (iapConversionIntent != null) {
            return iapConversionIntent
        }

        return getPromotionIntent(showPromotion)
    }

    fun getStartFreeWeekIntent(): Intent? {
        val hasFreeWeek =
            App
                .instance
                .injection
                .useCaseFactory
                .getHasFreeWeekFragmentUseCase
                .invoke()
        // Premium users never get the free-week popup, even when the use case reports a free week.
        if (hasFreeWeek && !App.instance.injection.accountManager.isPremium()) {
            val startFreeWeekFragmentClass = StartFreeWeekFragment::class.java
            return PopUpTvActivity.newPopupIntent(startFreeWeekFragmentClass)
        }
        return null
    }

}
